/*
 * Shows one monument sprite on its own transparent surface, animated by a worker thread.
 * createMonument builds the sprite only once, and surfaceCreated calls it. showMonument sets where
 * the sprite starts and start runs a loop that draws about every 5 ms while the sprite's update
 * returns true. When update returns false the loop pauses the siren, stops, and sets Spawner's
 * fish index to the special type, leaving the last frame on the surface.
 */
package com.gmail.enjoymmgames.submarine50.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.Spawner;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.render.MonumentSprite;

public class MonumentView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    // Monument view stuff
    private Thread thread;
    private MonumentSprite monument;
    private volatile boolean running;

    public MonumentView(Context context) {
        super(context);
        this.setup();
    }
    public MonumentView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setup();
    }

    private void setup() {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(true);
    }

    /**
     * Built only if missing, so the same sprite survives surface re-creation.
     */
    public void createMonument(){
        if(this.monument == null)this.monument = new MonumentSprite(getContext());
    }

    /**
     * Centres the sprite horizontally; with a width of 1080 and a popup width of 600, x is 540 -
     * 300 = 240. A first reveal starts 40 px below the bottom edge and passes true, while any
     * other call starts at 35% of the height and passes false.
     */
    public void showMonument(boolean initialReveal){
        if(initialReveal) {
            this.monument.init(ScreenScale.getInstance().getPopupWidth(),
                    ScreenScale.getInstance().getPopupHeight(),
                    (ScreenScale.getInstance().getWidth() / 2) -
                        (ScreenScale.getInstance().getPopupWidth() / 2),
                    ScreenScale.getInstance().getHeight() + 40,
                    true);
        } else {
            this.monument.init(ScreenScale.getInstance().getPopupWidth(),
                    ScreenScale.getInstance().getPopupHeight(),
                    (ScreenScale.getInstance().getWidth() / 2) -
                        (ScreenScale.getInstance().getPopupWidth() / 2),
                    ScreenScale.getInstance().getHeight() * 0.35f,
                    false);
        }
    }

    /**
     * Each call makes a new thread; showMonument should come first so update has a starting
     * position.
     */
    public void start() {
        this.running = true;
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Only clears the flag and reference; the loop exits at its next check.
     */
    public void stop() {
        this.running = false;
        this.thread = null;
    }

    public void drawMonument() {
        Canvas c = getHolder().lockCanvas();
        if (c != null) {
            try {
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Clears the previous frame, then draws the single sprite at its current position.
                c.drawBitmap(monument.getBitmap(), monument.getX(), monument.getY(), monument.getPaint());
            } catch (Exception e) { }
            // Posting outside the try releases the canvas even if drawing threw.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    @Override
    public void run() {
        while (this.running) {
            // The sprite's update decides both whether a frame is drawn and when the animation
            // ends.
            if (this.monument.update()) {
                this.drawMonument();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                SoundPlayer.getInstance().pauseSiren();
                this.stop();
                // Stopping first means the special fish index is set only after the loop has given
                // up the surface.
                Spawner.getInstance().setFishIndex(Spawner.TYPE_SPECIAL);
                return;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.createMonument();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The sprite is not recycled here, so it stays ready for the next surface. The thread is
        // waited for, so it no longer draws on this surface.
        Thread worker = this.thread;
        this.stop();
        if (worker != null) try { worker.join(); } catch (InterruptedException e) { }
    }
}
