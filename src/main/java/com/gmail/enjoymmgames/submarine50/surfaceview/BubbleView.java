/*
 * Animates a burst of bubble sprites on a transparent surface stacked above the other views, using
 * its own worker thread. Sprites are built when the surface is created, spawnBubbles lays out some
 * of them, and start launches run, which updates and redraws them about every 5 ms. The loop ends
 * itself when the last spawned bubble reports it has finished; it then clears the canvas and
 * recycles the sprites. spawnBubbles indexes the sprite array, so surfaceCreated must have run
 * first.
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
import com.gmail.enjoymmgames.submarine50.render.BubbleSprite;

public class BubbleView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    // Bubble view stuff
    private Thread thread;
    private BubbleSprite[] bubbles;
    /**
     * Spawned counts run from 10 to 23, so this pool of 24 always has a free slot.
     */
    private final int bubbleCapacity = 24;
    private final int bubbleSpacing = 10;
    /**
     * Number of slots filled by the last spawn; run and drawBubbles only touch indices below it,
     * and before any spawn it is 0, so the loop draws empty frames until stopped.
     */
    private int bubbleCount;
    /**
     * Volatile so the worker thread sees the false written by stop from another thread.
     */
    private volatile boolean running;

    public BubbleView(Context context) {
        super(context);
        this.setup();
    }

    public BubbleView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setup();
    }

    private void setup() {
        // A transparent format with the surface on top lets the bubbles overlay whatever lies
        // beneath.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(true);
    }

    private void recycleBubbles() {
        for (int i = 0; i < this.bubbles.length; i++) {
            this.bubbles[i].recycle();
        }
    }

    private void createBubbles(){
        // The array is kept across surface re-creations, but every slot gets a fresh sprite each
        // time.
        if (bubbles == null) bubbles = new BubbleSprite[bubbleCapacity];
        for (int i = 0; i < bubbles.length; i++){
            bubbles[i] = new BubbleSprite(getContext());
        }
    }

    /**
     * Goes false as soon as stop clears the reference, even if the worker is still finishing its
     * current frame.
     */
    public boolean isRunning() {
        return thread != null;
    }

    public int spawnBubbles() {
        // (int)(random*14) gives 0 to 13, so the count is 10 to 23.
        this.bubbleCount = ((int) (Math.random() * 14)) + 10;

        // Reset the X spawn point
        float spawnRangeX = ScreenScale.getInstance().getWidth() * 0.25f;
        float spawnRangeXLimit = ScreenScale.getInstance().getWidth() * 0.75f;
        // The limit becomes the width of the middle half of the screen; with a width of 1000,
        // spawnRangeX is 250 and the limit 750 - 250 = 500, so spawnX lands from 250 to 749.
        spawnRangeXLimit -= spawnRangeX;

        float spawnX = ((int) (Math.random() * spawnRangeXLimit)) + spawnRangeX;
        float spawnY = ScreenScale.getInstance().getHeight() * 0.85f;
        int width = ScreenScale.getInstance().getBubbleWidth();
        int height = ScreenScale.getInstance().getBubbleHeight();
        // Sideways sway of 3 to 5 pixels either side of each bubble's start.
        int xOffset = ((int) (Math.random() * 3)) + 3;
        // The cast truncates random*1.2 to 0 or 1, so ySpeed is either 2.4 or 3.4.
        float ySpeed = ((int) (Math.random() * 1.2f)) + 2.4f;


        for (int i = 0; i < this.bubbleCount; i++) {

            // Calculate offset to vary bubble sizes
            int offset = ((int) (Math.random() * 10));
            if (((int) (Math.random() * 2)) == 0) {
                offset *= -1;
            }

            // Randomly calculate x offsets
            int xRand = ((int) (Math.random() * (width * 2.5)));
            if (((int) (Math.random() * 2)) == 0) {
                xRand *= -1;
            }

            // Each bubble starts one bubble height lower than the one before, so the column
            // extends downward from spawnY, and its sway limits are its start x minus and plus
            // xOffset.
            this.bubbles[i].init(width + offset, height + offset,
                    spawnX + xRand,
                    spawnY + (height * i) + offset / 2,
                    spawnX + xRand - xOffset,
                    spawnX + xRand + xOffset, 0.2f, ySpeed);
        }

        return this.bubbleCount;
    }

    /**
     * Each call makes a new thread; calling it while one is running leaves two loops on the same
     * sprites.
     */
    public void start() {
        this.running = true;
        this.thread = new Thread(this);
        this.thread.start();
    }

    /**
     * Does not wait for the thread; the loop exits the next time it checks running.
     */
    public void stop() {
        this.running = false;
        this.thread = null;
    }

    public void drawBubbles() {
        // lockCanvas gives null when the surface is not ready, and that frame is simply skipped.
        Canvas c = getHolder().lockCanvas();

        if (c != null) {
            try {
                // Clearing first wipes the previous frame from the transparent surface before the
                // bubbles are redrawn.
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                for (int i = 0; i < bubbleCount; i++) {
                    c.drawBitmap(bubbles[i].getBitmap(), bubbles[i].getX(), bubbles[i].getY(), bubbles[i].getPaint());
                }
            } catch (Exception e) { }
            // Unlocking sits outside the try so the canvas is posted even if a draw call threw.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    public void clearCanvas() {
        Canvas c = getHolder().lockCanvas();
        if (c != null) {
            c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            getHolder().unlockCanvasAndPost(c);
        }
    }

    @Override
    public void run() {
        while (this.running) {

            for (int i = 0; i < this.bubbleCount; i++) {
                // Only the last spawned bubble ends the animation; earlier bubbles that report
                // false are still drawn until then.
                if (!this.bubbles[i].update() && i == this.bubbleCount - 1) {
                    // Stopping first makes isRunning false at once, then the canvas is cleared
                    // before the sprites it shows are recycled.
                    this.stop();
                    this.clearCanvas();
                    this.recycleBubbles();
                    return;
                }
            }

            this.drawBubbles();

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Allocates the sprite pool each time the surface appears.
        this.createBubbles();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is waited for, so it is no longer mid-frame when the sprites are recycled.
        Thread worker = this.thread;
        this.stop();
        if (worker != null) try { worker.join(); } catch (InterruptedException e) { }
        this.recycleBubbles();
    }
}
