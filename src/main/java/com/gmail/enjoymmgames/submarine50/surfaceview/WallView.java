/*
 * Paints the room wall, the score and an optional alert count onto a transparent surface on top.
 * Three room images are loaded when the surface is created, and wallIndex picks which one is
 * drawn. switchWall swaps between images 0 and 2 when diving with sound, otherwise between 0 and
 * 1, then redraws. drawOverlay draws the wall, then the score from GameProgress, then the count
 * line only when audible and the score is above zero; FishView calls it with false once its school
 * has passed.
 */
package com.gmail.enjoymmgames.submarine50.surfaceview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gmail.enjoymmgames.submarine50.CostTable;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.render.AlertTextRenderer;
import com.gmail.enjoymmgames.submarine50.render.RoomBackground;
import com.gmail.enjoymmgames.submarine50.render.ScoreRenderer;

public class WallView extends SurfaceView implements SurfaceHolder.Callback {

    private RoomBackground[] walls;
    private ScoreRenderer text;
    private AlertTextRenderer countText;

    /**
     * Index into walls, from 0 to 2.
     */
    private int wallIndex;

    public WallView(Context context) {
        super(context);
        this.init();
    }
    public WallView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.init();
    }

    private void init() {
        // Initialize the views
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        this.setFocusable(true);
        this.setZOrderOnTop(true);
        this.wallIndex = 0;
    }

    private void createWalls(){
        // Initialize the background images
        if(this.walls == null)this.walls = new RoomBackground[3];
        for(int i = 0; i < this.walls.length; i++){
            this.walls[i] = new RoomBackground();
            this.walls[i].loadRoom(getContext(), i);
        }
    }

    private void createTexts(){
        this.text = new ScoreRenderer();
        this.countText = new AlertTextRenderer(getContext());
    }

    private String getCountString(){
        // The reward flag from GameProgress selects the base cost in CostTable.COSTS.
        int cost = CostTable.COSTS[GameProgress.getInstance().getRewardFlag()];
        // Fish type 20 multiplies the cost by 50, any other type by 5; for example a cost of 2
        // gives x100 or x10.
        int count = DebugSettings.getInstance().getFishType() == 20 ? cost * 50 : cost * 5;

        StringBuilder sb = new StringBuilder();
        // Builds the resource text followed by " x" and the count, for example "... x10".
        sb.append(getResources().getString(R.string.draw_alert_text_count));
        sb.append(" x");
        sb.append(count);
        return sb.toString();
    }

    public void drawOverlay(boolean audible) {
        Canvas c = getHolder().lockCanvas();

        if (c != null) {
            try {
                // Draw the appropriate background image
                c.drawBitmap(this.walls[this.wallIndex].getBitmap(), this.walls[this.wallIndex].getOffsetX(), 0,
                        this.walls[this.wallIndex].getPaint());

                // Draw the score
                String scoreString = String.valueOf(GameProgress.getInstance().getCount());
                this.text.layout();
                // The stroke is drawn before the fill so the fill sits on top, giving outlined
                // text.
                c.drawText(scoreString, this.text.getX(), this.text.getY(), this.text.getStrokePaint());
                c.drawText(scoreString, this.text.getX(), this.text.getY(), this.text.getFillPaint());

                // Draw the alert text and current count
                if (audible && GameProgress.getInstance().getCount() > 0) {
                    // Hidden at a score of zero even when audible.
                    c.drawText(getCountString(), this.countText.getX(),
                            this.countText.getY(), this.countText.getStrokePaint());
                    c.drawText(getCountString(), this.countText.getX(),
                            this.countText.getY(), this.countText.getFillPaint());
                }
            } catch (Exception e) { }

            // Posted outside the try, so a failed draw still releases the canvas.
            getHolder().unlockCanvasAndPost(c);
        }
    }

    public void switchWall(boolean isDiving, boolean audible){
        // Example: diving with sound, 0 or 1 becomes 2 and 2 becomes 0; otherwise 1 becomes 0,
        // while 0 or 2 becomes 1.
        if (isDiving && audible) {
            switch (this.wallIndex) {
                case 2:
                    this.wallIndex = 0;
                    break;
                default:
                    this.wallIndex = 2;
            }
        } else {
            switch (this.wallIndex) {
                case 1:
                    this.wallIndex = 0;
                    break;
                default:
                    this.wallIndex = 1;
            }
        }
        drawOverlay(audible);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Surface changes redraw without the count line.
        this.drawOverlay(false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.createWalls();
        this.createTexts();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Each image is recycled and its slot cleared; the array is then dropped so createWalls
        // allocates a new one.
        if(this.walls != null){
            for(int i = 0; i < walls.length; i++){
                this.walls[i].recycle();
                this.walls[i] = null;
            }
        }
        this.walls = null;
    }
}
