/*
 * Draws the ocean background held by FadingBackground beneath the other surfaces: its bitmap at a
 * horizontal offset, then a rectangle in its fade paint on top. The background lives from
 * surfaceCreated to surfaceDestroyed, where it is recycled and set to null, so drawSea and
 * redrawIfVisible belong only to that span. redrawIfVisible repaints only when updateFade reports
 * a change, so a repeated call with an unchanged fade costs no frame.
 */
package com.gmail.enjoymmgames.submarine50.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gmail.enjoymmgames.submarine50.render.FadingBackground;

/** The SurfaceView for displaying the ocean background.
 *
 */
public class SeaView extends SurfaceView implements SurfaceHolder.Callback {

    private Paint paint;
    private FadingBackground sea;

    public SeaView(Context context) {
        super(context);
        this.setup();
    }
    public SeaView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setup();
    }

    private void setup() {
        // Initialize the view
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(false);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    public void createSea(){
        sea = new FadingBackground(getContext());
    }

    public void drawSea(){
        // Draw the sea background sprite
        Canvas c = getHolder().lockCanvas();
        if (c != null) {
            try {
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Only the x offset varies; the bitmap is always drawn from the top edge.
                c.drawBitmap(sea.getBitmap(), sea.getOffsetX(), 0, sea.getPaint());
                // The fade rectangle is drawn after the bitmap so it covers the background.
                c.drawRect(sea.getBounds(), sea.getFadePaint());
            } catch (Exception e) { }
            // Unlocking outside the try posts the canvas even if drawing threw.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    public void redrawIfVisible() {
        // Redraw the sea background if the fade level has been changed
        if (sea.updateFade()) {
            this.drawSea();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.drawSea();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.createSea();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The background is released with the surface; the next surfaceCreated builds a new one.
        sea.recycle();
        sea = null;
    }
}
