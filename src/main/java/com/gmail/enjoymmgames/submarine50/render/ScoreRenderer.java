/*
 * Lays out the current GameProgress count as text centred horizontally near the top of the screen,
 * with a black outline paint and a yellow fill paint sized to the ScreenScale cell width. layout
 * reads the count on each call, so x fits a new digit width only after layout runs again.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.graphics.Color;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public class ScoreRenderer
{
    private Paint strokePaint;
    private Paint fillPaint;
    private int textSize;
    private float x;
    private float y;

    public ScoreRenderer()
    {
        textSize = ScreenScale.getInstance().getCellWidth();

        initPaints();
        layout();
    }

    private void initPaints()
    {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        // A wider stroke than the fill gives the digits a visible outline.
        strokePaint.setStrokeWidth(5f);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setTextSize(textSize);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(0f);
        fillPaint.setColor(Color.YELLOW);
        fillPaint.setTextSize(textSize);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void layout()
    {
        String text =  String.valueOf(GameProgress.getInstance().getCount());
        float textWidth = fillPaint.measureText(text);
        // For example, a count measured at 200 px on a 1080-wide screen gives x = 540 - 100 = 440.
        x = ScreenScale.getInstance().getWidth() / 2f - textWidth / 2f;

        Paint.FontMetrics fm = fillPaint.getFontMetrics();
        float ascent = fm.ascent;
        float descent = fm.descent;
        float vertTextCenter = (ascent + descent) * -1f / 2f;
        // Subtracting the shift puts the baseline above 190 scaled units: ascent -40 and descent
        // 10 give 190 x scale - 15.
        y = 190 * ScreenScale.getInstance().getScale() - vertTextCenter;
    }

    public float getX()
    {
        return x;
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
