/*
 * Moves one fish image across or up the screen, with the image and direction read from
 * DebugSettings on each init. The constructor only stores the context and a paint. init decodes
 * and scales the image, sets position and speed, and update then runs once per frame until it
 * returns false after the sprite has left the screen.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

public class MovingSprite
{
    private Context context;
    private Bitmap bitmap;
    private Bitmap scaledBitmap;
    private Paint paint;

    private float x;
    private float y;

    private float speed;
    private int direction;

    public MovingSprite(Context context)
    {
        this.context = context;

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

    public void init(int width, int height, float startX, float startY, float aSpeed)
    {
        // Decoded on every init from whatever id DebugSettings returns at that moment.
        bitmap = BitmapFactory.decodeResource(context.getResources(), DebugSettings.getInstance().getFishImageId());
        final int minImageWidth = (int)(ScreenScale.getInstance().getFishWidth() * 0.2);
        final int minImageHeight = (int)(ScreenScale.getInstance().getFishHeight() * 0.2);
        // A side under its minimum swaps in both minimums: with a 300 x 200 fish size the floor is
        // 60 x 40, so a 50 x 100 request becomes 60 x 40.
        if ( width < minImageWidth || height < minImageHeight)
        {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, minImageWidth, minImageHeight, true);
        } else
        {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        x = startX;
        y = startY;
        speed =  aSpeed;

        // Direction 0 moves left, 1 right and 2 up; any other value leaves the sprite still, and
        // update keeps returning true.
        direction = DebugSettings.getInstance().getDirection();
        if(direction == 2)
        {
            // Direction 2 ignores startX and startY, centring the sprite and starting it at 80% of
            // the screen height.
            x = ScreenScale.getInstance().getWidth() / 2f - width / 2;
            y = ScreenScale.getInstance().getHeight() * 0.8f;
        }
    }

    public boolean update()
    {
        boolean result = true;

        switch(direction)
        {
            case 0:
                //двигаемся справа налево
                x -= speed;
                // Ends only when the sprite is fully past the left edge, with x below minus the
                // fish width.
                if(x < ScreenScale.getInstance().getFishWidth() * -1)
                {
                    result = false;
                }
                break;
            case 1:
                //двигаемся слева направо
                x += speed;
                if(x > ScreenScale.getInstance().getWidth())
                {
                    result = false;
                }
                break;
            case 2:
            {
                //двигаемся вверх
                y -= 0.8f;
                if (y < ScreenScale.getInstance().getFishHeight() * -1)
                {
                    result = false;
                }
                break;
            }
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
