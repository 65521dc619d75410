/*
 * Fills its surface with an opaque black rectangle, kept below the other surfaces because it is
 * not on top. The only drawing happens in surfaceChanged, so the black layer is painted once per
 * size or format change. The rectangle comes from ScreenScale when the view is built and does not
 * follow later changes of that size.
 */
package com.gmail.enjoymmgames.submarine50.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gmail.enjoymmgames.submarine50.ScreenScale;

/** The SurfaceView for displaying the dark sea background.
 *
 */
public class DarkSeaView extends SurfaceView implements SurfaceHolder.Callback {

    private Paint paint;
    private Rect bounds;

    public DarkSeaView(Context context) {
        super(context);
        this.init();
    }

    public DarkSeaView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.init();
    }

    private void init() {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(false);
        this.paint = new Paint();
        this.paint.setColor(Color.BLACK);
        // Screen-sized rectangle read once from ScreenScale; the surface's own width and height
        // passed to surfaceChanged are not used.
        this.bounds = new Rect(0, 0, (int) ScreenScale.getInstance().getWidth(),
                (int) ScreenScale.getInstance().getHeight());
    }

    public void draw() {
        Canvas c = getHolder().lockCanvas();
        if (c != null) {
            try {
                // Clears the old contents, then covers the whole screen area with the black paint.
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                c.drawRect(bounds, paint);
            } catch (Exception e) { }

            // Posting outside the try releases the canvas even if drawing failed.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.draw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { }
}
