/*
 * Draws a full-screen black rectangle over the other surfaces, whose alpha starts at 0 and rises
 * by one with each fadeStep. fadeStep only changes the paint, so draw must follow it for the
 * change to show; surfaceChanged also redraws. After 255 steps the filter is solid black and
 * fadeStep returns false.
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

/** The SurfaceView for displaying the faded filter.
 *
 */
public class FilterView extends SurfaceView implements SurfaceHolder.Callback {

    private Paint paint;
    private Rect bounds;
    /**
     * Current alpha from 0 to 255; it starts at 0 and nothing here lowers it again.
     */
    private int alpha;

    public FilterView(Context context) {
        super(context);
        this.init();
    }
    public FilterView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.init();
    }

    private void init() {
        // Initialize the view.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(true);
        this.paint = new Paint();
        // Fully transparent at first, so the filter hides nothing until it is stepped.
        this.paint.setColor(Color.argb(0, 0, 0, 0));
        this.bounds = new Rect(0, 0, (int) ScreenScale.getInstance().getWidth(),
                (int) ScreenScale.getInstance().getHeight());
    }

    public void draw() {
        // Draw the filter.
        Canvas c = getHolder().lockCanvas();
        if (c != null) {
            try {
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                c.drawRect(bounds, paint);
            } catch (Exception e) { }
            // Unlocking outside the try posts the canvas even if drawing threw.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    public boolean fadeStep() {
        // Fade the filter by increasing the alpha one step per call
        boolean isFading = false;
        // Example: alpha 254 becomes 255 and the call returns true; the next call finds 255,
        // leaves the colour unchanged and returns false.
        if (alpha < 0xFF) {
            alpha++;
            this.paint.setColor(Color.argb(alpha, 0x00, 0x00, 0x00));
            isFading = true;
        }
        return isFading;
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
