/*
 * Runs the game-play screen. onCreate rescales screen sizes and loads sounds, starts the monument
 * view with showMonument(false), and launches SurfaceDelayTask on a thread with a Handler. It then
 * creates GameEndHandler and GameTickHandler, each with this activity, and starts both with
 * scheduleTick(0). The views and counters they can reach are package-level fields. onPause drops
 * both handler references and saves progress.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.surfaceview.BubbleView;
import com.gmail.enjoymmgames.submarine50.surfaceview.FilterView;
import com.gmail.enjoymmgames.submarine50.surfaceview.MonumentView;
import com.gmail.enjoymmgames.submarine50.surfaceview.WallView;

/**
 * Game run screen; the back key is swallowed, and the count is 0 while running and 500000 once
 * paused.
 */
public class SurfaceActivity extends Activity{

	// サーフェスビュー
	WallView wallView;
	BubbleView bubbleView;
	private MonumentView monumentView;
	FilterView filterView;

	// 刷新タイマー
	GameEndHandler wallTimer;
	GameTickHandler fishTimer;

	// フレームカウンター、深度
	int frameCount;
	int depthLimit;

	@Override
	public boolean dispatchKeyEvent(KeyEvent e){
		// Other keys, and the back key's ACTION_UP, still go through the default dispatch.
		switch(e.getAction()){
			case KeyEvent.ACTION_DOWN:
				switch(e.getKeyCode()){
					case KeyEvent.KEYCODE_BACK:
						// 戻るキー運用禁止
						return true;
				}
				break;
			case KeyEvent.ACTION_UP:
				break;
		}
		return super.dispatchKeyEvent(e);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The count is 0 during play and set to 500000 in onPause before saving.
		GameProgress.getInstance().setCount(0);
		
		// 画面サイズを取得
		ScreenScale.getInstance().loadDisplay(getApplicationContext());
		// 変換率を計算
		ScreenScale.getInstance().computeScale();
		// サイズを変換
		ScreenScale.getInstance().scaleSizes();
		// グリッドサイズを計算
		ScreenScale.getInstance().computeGridSizes();

		// Sizes are computed and sounds loaded before setContentView inflates the custom views.
		SoundPlayer.getInstance().loadSounds(getApplicationContext());

		// 表示
		setContentView(R.layout.activity_surface);

		// 各ビューを取得
		bubbleView = (BubbleView)findViewById(R.id.SurfaceBubbleView);
		wallView = (WallView)findViewById(R.id.SurfaceWallView);
		monumentView = (MonumentView)findViewById(R.id.SurfaceMonumentView);
		filterView = (FilterView)findViewById(R.id.SurfaceFilterView);

		// モニュメント生成＆起動
		monumentView.createMonument();
		monumentView.showMonument(false);
		monumentView.start();
		// Created in onCreate, so the Handler is bound to the main thread's looper. It is handed
		// to SurfaceDelayTask, which runs on a new thread.
		android.os.Handler handler = new android.os.Handler();
		new Thread(new SurfaceDelayTask(this, handler)).start();

		// 刷新タイマー
		frameCount = 0;
		// Both counters are set before the handlers below are created, so their first ticks read
		// initialized values.
		depthLimit = 1100;

		// 壁タイマー
		wallTimer = new GameEndHandler(this);
		wallTimer.scheduleTick(0);

		// 敵機タイマー
		fishTimer = new GameTickHandler(this);
		fishTimer.scheduleTick(0);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	// 画面非表示
	@Override
	protected void onPause(){
		super.onPause();
		// タイマーの停止
		wallTimer = null;
		fishTimer = null;
		
		// Set before ensureUuid and save so the stored progress uses the value 500000.
		GameProgress.getInstance().setCount(500000);
		GameProgress.getInstance().openWritable(getApplicationContext());
		GameProgress.getInstance().ensureUuid();
		GameProgress.getInstance().save();
	}

	// 画面表示
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
}
