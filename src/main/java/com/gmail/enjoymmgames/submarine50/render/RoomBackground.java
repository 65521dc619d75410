/*
 * Loads one of three room images by index, scales it to the ScreenScale scaled size and records
 * the x offset that centres it on a wider screen. Each loadRoom call decodes and scales again, and
 * recycle frees the current scaled bitmap.
 */
package com.gmail.enjoymmgames.submarine50.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;

public class RoomBackground
{
    private Bitmap bitmap;
    private Paint paint;
    private float offsetX;

    public void recycle()
    {
        if(bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void loadRoom(Context context, int roomIndex)
    {
        Bitmap source = null;
        // Index 0 selects submarine_room_default, 1 submarine_room_blue and 2 submarine_room_red.
        switch (roomIndex)
        {
            case 0:
            {
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.submarine_room_default);
                break;
            }
            case 1:
            {
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.submarine_room_blue);
                break;
            }
            case 2:
            {
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.submarine_room_red);
                break;
            }
            default:
            {
            }
        }
        bitmap = Bitmap.createScaledBitmap(source, ScreenScale.getInstance().getScaledWidth(), ScreenScale.getInstance().getScaledHeight(), true);


        // For example, width 1200 and scaled width 1080 give offset 120 and offsetX 60; on a
        // narrower screen offsetX keeps its last value, which is 0 before any wider load.
        final int offset = (int) ScreenScale.getInstance().getWidth() - ScreenScale.getInstance().getScaledWidth();
        if(offset > 0)
        {
            offsetX = offset / 2;
        }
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
}
