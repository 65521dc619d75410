/*
 * Animates a school of fish sprites across a transparent surface on a worker thread. A pool of 15
 * sprites is built when the surface is created. spawnFishes picks a count from DebugSettings and
 * places the fish off-screen on the side set by the direction setting, and start runs an
 * update-and-draw loop about every 5 ms. When every spawned fish reports done, the loop turns the
 * alert off, pauses the siren, has the WallView given to setWallView redraw without its count
 * text, and then clears and recycles. setWallView must therefore be called before a run can end.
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
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.render.MovingSprite;

public class FishView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    // Fish view stuff
    private Thread thread;
    private MovingSprite[] fishes;
    /**
     * Indexes the pool of 15, so the spawn maximum from DebugSettings is expected to stay within
     * 15.
     */
    private int fishCount;
    private volatile boolean running;

    /**
     * Redrawn with drawOverlay(false) when a school has fully passed.
     */
    private WallView wallView;

    public FishView(Context context) {
        super(context);
        this.setup();
    }
    public FishView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.setup();
    }

    private void setup() {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setZOrderOnTop(true);
    }

    private void recycleFishes() {
        for (int i = 0; i < this.fishes.length; i++) {
            this.fishes[i].recycle();
        }
    }

    private void createFishes(){
        // A new pool replaces the old one on every surface creation.
        this.fishes = new MovingSprite[15];
        for (int i = 0; i < this.fishes.length; i++){
            this.fishes[i] = new MovingSprite(getContext());
        }
    }

    public boolean isRunning() {
        return thread != null;
    }

    public int spawnFishes() {
        // Minimum starting Y position
        float minY;

        // Maximum starting Y position
        float maxY;

        // Get the minimum and maximum fish count from the debug settings
        int fishMax = DebugSettings.getInstance().getSpawnMax();
        int fishMin = DebugSettings.getInstance().getSpawnMin();

        // Fish variables
        int width = ScreenScale.getInstance().getFishWidth();
        int height = ScreenScale.getInstance().getFishHeight();

        // Randomly decide how many fishes to spawn
        this.fishCount = ((int) (Math.random() * (fishMax - fishMin + 1))) + fishMin;

        // Calculate the minY boundary
        minY = ScreenScale.getInstance().getHeight() * 0.44f;

        // Calculate the maxY boundary
        maxY = ScreenScale.getInstance().getHeight() * 0.48f;

        // Vertical variation for the first fish
        float variationY = 0;
        // Fish taller than a quarter of the screen get no random vertical start and are raised a
        // quarter of their height above minY instead.
        if (ScreenScale.getInstance().getFishHeight() > ScreenScale.getInstance().getHeight() * 0.25) {
            variationY = 0;
        } else {
            variationY = maxY - minY;
        }

        int randomY = (int) (Math.random() * variationY);
        float spawnY;

        // Randomly set the spawn y position
        if (ScreenScale.getInstance().getFishHeight() > ScreenScale.getInstance().getHeight() * 0.25) {
            spawnY = minY - height / 4;
        } else {
            // Smaller fish start at a random point in the band, shifted up by half their height so
            // that point is their vertical centre.
            spawnY = minY + randomY - height / 2;
        }

        // Get the spawn x position
        float spawnX;
        // Starts 240 px past the right edge; direction 1 instead starts a fish width plus 240 px
        // past the left edge.
        spawnX = ScreenScale.getInstance().getWidth() + 240;
        if (DebugSettings.getInstance().getDirection() == 1) {
            spawnX = (ScreenScale.getInstance().getFishWidth() * -1) - 240;
        }

        // Y position of the previous fish, starting at the minimum boundary
        float previousY = minY;

        for (int i = 0; i < this.fishCount; i++) {
            // Calculate offset to vary fish sizes
            int offset = ((int) (Math.random() * 12));
            if (((int) (Math.random() * 2)) == 0) {
                offset *= -1;
            }

            // Randomly calculate y offsets
            int yRand = ((int) (Math.random() * (height * 0.8)));
            if (ScreenScale.getInstance().getFishHeight() > ScreenScale.getInstance().getHeight() * 0.25) {
                yRand = 10;
            }
            if (((int) (Math.random() * 2)) == 0) {
                yRand *= -1;
            }

            // Limit the y position within the range
            if (previousY <= minY - 50 && yRand < 0) {
                yRand *= -1;
            }
            if (previousY >= maxY - 50 && yRand > 0) {
                yRand *= -1;
            }

            // Random fish speeds
            float speed = ((float)(Math.random() * 0.8f)) + 1.2f;

            if (fishCount == 1) {
                speed = ((float)(Math.random() * 0.2f)) + 1.0f;
            } else if (fishCount == 2) {
                speed = ((float)(Math.random() * 0.4f)) + 1.2f;
            } else if (fishCount == 3) {
                speed = ((float)(Math.random() * 0.6f)) + 1.2f;
            }

            float startingX = 0;
            // Any direction other than 0 or 1 leaves startingX at 0.
            switch (DebugSettings.getInstance().getDirection()) {
                case 0:
                    // Fish trail one width apart away from the screen; two or three fish are
                    // instead 1.2 or 0.8 screen widths apart, so on a 1000 px screen the second of
                    // two starts 1200 px behind the first.
                    startingX = spawnX + (width * i) + randomY / 4;
                    if (fishCount == 2) {
                        startingX = spawnX + (ScreenScale.getInstance().getWidth() * 1.2f * i);
                    } else if (fishCount == 3) {
                        startingX = spawnX + (ScreenScale.getInstance().getWidth() * 0.8f * i);
                    }

                    break;
                case 1:
                    startingX = spawnX - (width * i) - randomY / 4;
                    if (fishCount == 2) {
                        startingX = spawnX - (ScreenScale.getInstance().getWidth() * 1.2f * i);
                    } else if (fishCount == 3) {
                        startingX = spawnX - (ScreenScale.getInstance().getWidth() * 0.8f * i);
                    }

                    break;
            }

            // spawnY accumulates, so each fish is placed relative to the one before it.
            spawnY += yRand;
            previousY = spawnY;
            this.fishes[i].init(width + offset, height + offset,
                startingX,
                spawnY, speed);
        }

        return fishCount;
    }

    public void start() {
        this.running = true;
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void stop() {
        this.running = false;
        this.thread = null;
    }

    public void drawFishes() {
        Canvas c = getHolder().lockCanvas();

        if (c != null) {
            try {
                c.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                for (int i = 0; i < this.fishCount; i++) {
                    c.drawBitmap(fishes[i].getBitmap(), fishes[i].getX(), fishes[i].getY(), fishes[i].getPaint());
                }
            } catch (Exception e) { }
            getHolder().unlockCanvasAndPost(c);
        }
    }

    public void clearCanvas() {
        Canvas c =getHolder().lockCanvas();
        if (c != null) {
            c.drawColor(android.graphics.Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            getHolder().unlockCanvasAndPost(c);
        }
    }

    @Override
    public void run() {
        while (this.running) {

            int doneCount = 0;
            for (int i = 0; i < this.fishCount; i++) {
                // Unlike the bubbles, the school ends only when every spawned fish has finished;
                // with a count of 0 it ends on the first pass.
                if (!this.fishes[i].update()) {
                    doneCount++;
                }
            }

            if (doneCount >= this.fishCount) {
                DebugSettings.getInstance().setAlertOn(false);
                SoundPlayer.getInstance().pauseSiren();
                // Stopping comes before the wall redraw and canvas clear, and recycling comes
                // last, after nothing will draw the sprites again.
                this.stop();
                wallView.drawOverlay(false);
                this.clearCanvas();
                this.recycleFishes();
                return;
            }

            this.drawFishes();

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setWallView(WallView wallView) {
        this.wallView = wallView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.createFishes();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The worker is joined so it is not mid-frame when the pool is recycled.
        Thread worker = this.thread;
        this.stop();
        if (worker != null) try { worker.join(); } catch (InterruptedException e) { }
        this.recycleFishes();
    }
}
