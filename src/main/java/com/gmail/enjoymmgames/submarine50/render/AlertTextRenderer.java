/*
 * Works out the paints and the drawing position for a line of alert text that is centred
 * horizontally near the top of the screen. The constructor takes the text size from the cell
 * height, builds a black outline paint and a red fill paint with the same size and alignment, and
 * lays out the draw_alert_text_count string. layout can be called again with other text to move
 * it.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;

public class AlertTextRenderer
{
    private Paint strokePaint;
    private Paint fillPaint;
    private int textSize;
    private float x;
    private float y;

    public AlertTextRenderer(Context context)
    {
        textSize = ScreenScale.getInstance().getCellHeight();

        // Must come before layout, which measures with fillPaint.
        initPaints();

        final String text = context.getString(R.string.draw_alert_text_count);
        layout(text);
    }

    private void initPaints()
    {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setTextSize(textSize);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(0f);
        fillPaint.setColor(Color.RED);
        fillPaint.setTextSize(textSize);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public float getX()
    {
        return x;
    }

    public void layout(String aText)
    {
        // Centring is measured on the text plus " x5", so the drawn string must carry that suffix
        // to line up.
        String text =  aText + " x5";
        float textWidth = fillPaint.measureText(text);
        // For example, a 1080-wide screen and a 300-wide text give x = 540 - 150 = 390.
        x = ScreenScale.getInstance().getWidth() / 2f - textWidth / 2f;

        Paint.FontMetrics fm = fillPaint.getFontMetrics();
        float ascent = fm.ascent;
        float descent = fm.descent;
        // Half of the negated ascent plus descent shifts the baseline down so the glyphs centre on
        // the target line, e.g. ascent -40 and descent 10 give 15.
        float vertTextCenter = (ascent + descent) * -1f / 2f;
        y = 80 * ScreenScale.getInstance().getScale() + vertTextCenter;
    }

    public float getY()
    {
        return y;
    }

    public Paint getStrokePaint()
    {
        return strokePaint;
    }

    public Paint getFillPaint()
    {
        return fillPaint;
    }
}
