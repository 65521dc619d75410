/*
 * Animates a monument image in one of two ways chosen by init. When sinking is true it runs a
 * five-phase sequence that rises and then bobs around a line near 37% of the screen height;
 * otherwise it drifts downward, speeding up with distance. update runs once per frame and returns
 * false when the chosen motion ends. y grows downward, so subtracting moves the sprite up.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;

public class MonumentSprite
{
    private Bitmap bitmap;
    private Bitmap scaledBitmap;
    private Paint paint;

    private float x, y;
    /**
     * Kept from init as the reference for the speed bands in updateAscent.
     */
    private float startY;

    private boolean sinking;
    private int phase;

    /**
     * Phases in the order updatePhase walks them, each moving to the next once y passes its
     * threshold.
     */
    private final int phaseStart = 0, phaseRise = 1, phaseSettle = 2, phaseFall = 3, phaseEnd = 4;

    public MonumentSprite(Context context)
    {
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.monument);

        paint = new Paint();
    }

    public void init(int width, int height, float startX, float startY, boolean isSinking )
    {
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        x =  startX;
        this.y = startY;
        this.startY = startY;
        this.phase = phaseStart;
        this.sinking = isSinking;
    }

    public boolean update()
    {
        boolean result;

        if(sinking == true)
        {
            result = updatePhase();
        }
        else
        {
            result = updateAscent();
        }

        return result;
    }

    public boolean updatePhase()
    {
        boolean result = true;

        switch(phase)
        {
            case phaseStart:
            {
                y -= 1.65;
                // On a 2160-high screen the threshold is 800, so the sprite rises 1.65 px a frame
                // until it is above that.
                if(y < ScreenScale.getInstance().getHeight() / 2.7)
                {
                    phase++;
                }
                break;
            }
            case phaseRise:
            {
                y += 0.8;
                // Drops back 0.8 px a frame until below about 831 at 2160 high.
                if(y > ScreenScale.getInstance().getHeight() / 2.6)
                {
                    phase++;
                }
                break;
            }
            case phaseSettle:
            {
                y -= 0.6f;
                if(y < ScreenScale.getInstance().getHeight() / 2.7)
                {
                    phase++;
                }
                break;
            }
            case phaseFall:
            {
                y += 0.3f;
                // Sinks 0.3 px a frame until below about 815 at 2160 high.
                if(y > ScreenScale.getInstance().getHeight() / 2.65)
                {
                    phase++;
                }
                break;
            }
            case phaseEnd:
            {
                y -= 0.2f;
                if(y < ScreenScale.getInstance().getHeight() / 2.7)
                {
                    phase++;
                    // The final rise back above height / 2.7 ends the sequence with false.
                    result = false;
                }
                break;
            }
        }

        return result;
    }

    public boolean updateAscent()
    {
        boolean result = true;
        // Speed grows with distance below startY: 0.1 px a frame within 2 px, 0.3 up to 30 px, 0.6
        // beyond that.
        if(y > startY + 30)
        {
            y += 0.6f;
        } else
        if( y > startY + 2)
        {
            y += 0.3f;
        }
        else
        {
            y += 0.1f;
        }
        // Ends once y passes 80% of the height, 1728 on a 2160-high screen.
        if(y > ScreenScale.getInstance().getHeight() * 0.8)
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
