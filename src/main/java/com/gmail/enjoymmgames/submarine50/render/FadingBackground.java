/*
 * Holds the sea background scaled to the ScreenScale scaled size, with an x offset that centres it
 * on a wider screen, plus a black overlay paint whose alpha tracks the GameProgress count. bounds
 * covers the scaled size for the overlay. updateFade recomputes the alpha on each call, so the
 * overlay changes only as often as it is called.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;

public class FadingBackground
{
    private Bitmap bitmap;
    private Paint paint;
    private Rect bounds;
    private Paint fadePaint;
    private int alpha;
    private float offsetX; //смещение от центра для бэкграунда

    public FadingBackground(Context context)
    {
        Bitmap original = BitmapFactory.decodeResource(context.getResources(), R.drawable.sea);
        bitmap = Bitmap.createScaledBitmap(original, ScreenScale.getInstance().getScaledWidth(), ScreenScale.getInstance().getScaledHeight(), true);

        alpha = 0;

        fadePaint = new Paint();
        fadePaint.setColor(Color.argb(alpha, 0, 0, 0));
        bounds = new Rect(0, 0, ScreenScale.getInstance().getScaledWidth(), ScreenScale.getInstance().getScaledHeight());


        // For example, width 1200 and scaled width 1080 give offset 120 and offsetX 60, and a
        // narrower screen leaves offsetX at 0.
        final int offset = (int) ScreenScale.getInstance().getWidth() - ScreenScale.getInstance().getScaledWidth();
        if(offset > 0)
        {
            offsetX = offset / 2;
        }
    }

    public void recycle()
    {
        if(bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean updateFade()
    {
        // Alpha falls as the count rises: count 0 gives 263, clamped to 240; 120000 gives 200;
        // 500000 or more gives 0.
        int fadePaintAlpha = (500000 - GameProgress.getInstance().getCount()) / 1900;
        if(fadePaintAlpha > 240)
        {
            fadePaintAlpha = 240;
        }
        else
        if(fadePaintAlpha < 0)
        {
            fadePaintAlpha = 0;
        }
        fadePaint.setColor(Color.argb(fadePaintAlpha, 0,0,0));

        return true;
    }

    public float getOffsetX()
    {
        return offsetX;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public Paint getPaint()
    {
        return paint;
    }

    public Rect getBounds()
    {
        return bounds;
    }

    public Paint getFadePaint()
    {
        return fadePaint;
    }
}
