/*
 * Moves one bubble image upward while swinging it between two x limits, and reports when it has
 * passed the top of the screen. The constructor decodes the bubble drawable. init scales it and
 * sets position, limits and per-frame steps, and update then runs once per frame until it returns
 * false. recycle frees only the scaled copy, so init can scale the decoded image again.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.R;

public class BubbleSprite
{
    private Bitmap bitmap;
    private Bitmap scaledBitmap;
    private Paint paint;

    private float x, y;
    private float minX, maxX;
    private float dx, dy;

    /**
     * True while stepping right toward maxX, false while stepping left toward minX.
     */
    private boolean reversing;

    public BubbleSprite(Context context)
    {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bubble);

        paint = new Paint();
    }

    public void recycle()
    {
        if(scaledBitmap != null)
        {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
    }

    public void init(int width, int height, float startX, float startY, float aMinX, float aMaxX, float aDX, float aDY)
    {
        // A side under 8 forces an 8 x 8 bitmap, so a 5 x 20 request becomes 8 x 8.
        if ( width < 8 || height < 8)
        {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        } else
        {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        x = startX;
        y = startY;
        minX = aMinX;
        maxX = aMaxX;
        dx = aDX;
        dy = aDY;
        reversing = false;
    }

    //primitive path based movement for bubbles
    public boolean update()
    {
        boolean result = true;

        y -= dy;


        // Reaching a limit spends one frame only flipping reversing, with no x step, and x can
        // pass a limit by up to dx.
        if(reversing == false && x > minX)
        {
            //go left
            x -= dx;
        }
        else
        if(reversing == false && x <= minX)
        {
            //go right
            reversing = true;
        }
        else
        if(reversing == true && x < maxX)
        {
            //go right
            x += dx;
        }
        else
        if(reversing == true && x >= maxX)
        {
            //go left
            reversing = false;
        }

        // False once y is above the top edge, which signals that the bubble is finished.
        if(y < 0)
        {
            result = false;
        }

        return result;
    }

    public float getX()
    {
        return x;
    }
    public float getY()
    {
        return y;
    }

    public Bitmap getBitmap()
    {
        return scaledBitmap;
    }

    public Paint getPaint()
    {
        return paint;
    }
}
