/*
 * Runs the main game screen. Each accepted tap drives updateGame, which plays the depth sound,
 * redraws the sea, spends count, switches the wall and spawns fish and bubbles. Most state lives
 * in singletons shared with other activities (GameProgress, Spawner, DebugSettings, SoundPlayer),
 * plus "pref_flag" preferences that remember one-time prompts. onCreate loads and saves progress
 * first and may redirect to BoardActivity; only then does it scale the screen, load sounds, wire
 * views and set up ads. onPause saves progress and drops timers, and onResume reloads Settings and
 * clears the alert flag unless a back-key ad marked the activity to finish.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.gmail.enjoymmgames.submarine50.CostTable;
import com.gmail.enjoymmgames.submarine50.CrashLogger;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.ScreenScale;
import com.gmail.enjoymmgames.submarine50.Settings;
import com.gmail.enjoymmgames.submarine50.Spawner;
import com.gmail.enjoymmgames.submarine50.database.GameDatabase;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.feedback.VibrationPlayer;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.surfaceview.BubbleView;
import com.gmail.enjoymmgames.submarine50.surfaceview.FishView;
import com.gmail.enjoymmgames.submarine50.surfaceview.MonumentView;
import com.gmail.enjoymmgames.submarine50.surfaceview.SeaView;
import com.gmail.enjoymmgames.submarine50.surfaceview.WallView;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

import java.util.UUID;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class MainActivity
extends Activity
implements TapjoyViewNotifier{

	// ページ切替時に動作を停止するフラグ
	boolean paused;

	/**
	 * RewardActivity writes the same "pref_flag" and "reward_notice" strings directly, so renaming
	 * them here would split the two.
	 */
	private static final String PREF_FLAG_NAME = "pref_flag";
	/**
	 * NOTICE_KEY and TWEET_KEY are both reset to false on the first tap of a run and both set true
	 * after a successful share.
	 */
	private static final String NOTICE_KEY = "notice";
	private static final String TWEET_KEY = "tweet";
	private static final String REWARD_NOTICE_KEY = "reward_notice";

	private jp.basicinc.gamefeat.android.sdk.core.AdManager gameFeatAd;

	/**
	 * These codes separate the two activities started for a result in onActivityResult, so they
	 * only need to differ from each other.
	 */
	private static final int TWEET_REQUEST_CODE = 1000;
	private static final int FINISH_REQUEST_CODE = 2000;
	/**
	 * Starts at 0, so the first tap always passes the 45 ms gap check in onTouchEvent.
	 */
	private long lastTouchTime;
	/**
	 * Captured just before TweetActivity opens, so the result dialog can show the before and after
	 * values.
	 */
	private int pendingScore;
	
	// ゲーム開始一回だけフラグ
	private boolean firstRunHandled;

	// SurfaceView
	private SeaView seaView;
	private BubbleView bubbleView;
	private FishView fishView;
	WallView wallView;
	private MonumentView monumentView;

	// ステージカウンター
	int stage;

	// メインタイマー
	MainAnimationHandler spawnTimer;
	// 自動再生タイマー
	MainRefreshHandler autoPlayTimer;
	
	// 復帰時に終了するフラグ
	private boolean finishOnResume;

	
	// ボーナスをタップする
	final void openTapRewardActivity(){
		startActivity(new Intent(this, TapRewardActivity.class));
	}

	// ツイートボタン
	final void shareTweet(){
		// TweetActivity opens for a result only when the share was not yet used and count is at
		// least 1. Otherwise, for example with count 1234 and TWEET_KEY true, a plain-text share
		// goes through the chooser with the count and an app-name hashtag.
		SharedPreferences sp = getSharedPreferences(PREF_FLAG_NAME, Context.MODE_PRIVATE);
		if(!sp.getBoolean(TWEET_KEY, false)&&GameProgress.getInstance().getCount()>=1){
			pendingScore = GameProgress.getInstance().getCount();
			startActivityForResult(new Intent(this, TweetActivity.class), TWEET_REQUEST_CODE);
		}	else	{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.intent_main_tweet_message) + GameProgress.getInstance().getCount() + "!! #" + getString(R.string.app_name));
			startActivity(Intent.createChooser(intent, getString(R.string.dialog_main_tweet_title)));
		}
	}
	
	// 画面更新
	final void updateGame(){
		// Runs on every accepted tap. spendCount and switchWall both read fishView.isRunning() and
		// the alert flag within the same call.
		SoundPlayer.getInstance().playDepthSound();
		seaView.redrawIfVisible();
		GameProgress.getInstance().spendCount(fishView.isRunning(), DebugSettings.getInstance().isAlertOn());
		wallView.switchWall(fishView.isRunning(), DebugSettings.getInstance().isAlertOn());
		// A background MainStartupTask thread starts only when trySpawnFish returns more than
		// zero.
		if(Spawner.getInstance().trySpawnFish(fishView, DebugSettings.getInstance().getNextLevel())>0){
			new Thread(new MainStartupTask(this)).start();
		}
		
		// 最初のタップだけの処理
		if(GameProgress.getInstance().getCount()==0&&!firstRunHandled){
			// firstRunHandled limits this block to once per activity instance, since onCreate
			// resets it to false. Clearing both prompt flags lets the share notices appear again.
			firstRunHandled = true;
			incrementCounter();
			GameProgress.getInstance().setCount(1);
			getSharedPreferences(PREF_FLAG_NAME, Context.MODE_PRIVATE).edit().putBoolean(TWEET_KEY, false).putBoolean(NOTICE_KEY, false).commit();
		}
		
		// 自動アニメーション開始
		if(GameProgress.getInstance().getCount()==0&&Spawner.getInstance().getFishIndex()==Spawner.TYPE_NORMAL&&!fishView.isRunning()&&!DebugSettings.getInstance().isAlertOn()){
			startNewGame();
		}

		// 泡を生成
		Spawner.getInstance().trySpawnBubble(bubbleView);
	}
	
	// 新ゲーム開始：主電源OFF＆スコアリセット後からのタップ
	private void startNewGame(){
		DebugSettings.getInstance().setAlertOn(true);

		// 効果音
		SoundPlayer.getInstance().startSiren();
		// 記念魚に変更
		Spawner.getInstance().setFishIndex(Spawner.TYPE_RARE);
		
		// バイブレーション
		VibrationPlayer.getInstance().vibrate(getApplicationContext(), VibrationPlayer.crashPattern);

		// stage restarts at 0, and a new MainAnimationHandler replaces any earlier one before
		// scheduleNext(0) begins it.
		stage = 0;
		spawnTimer = new MainAnimationHandler(this);
		spawnTimer.scheduleNext(0);
		
		// モニュメントスタート
		monumentView.setVisibility(View.VISIBLE);
		monumentView.showMonument(true);
		monumentView.start();
	}

	// ゲームステージを更新
	private void incrementCounter(){
		// The clear flag changes only while it is 0: clear count 2, for example, gives flag 3.
		// Note that onCreate sends the player to BoardActivity when the flag is exactly 1.
		if(GameProgress.getInstance().getClearFlag()==0){
			GameProgress.getInstance().setClearFlag(GameProgress.getInstance().getClearCount()+1);
		}
	}
	
	// キー操作
	@Override
	public boolean dispatchKeyEvent(KeyEvent e){
		// Only ACTION_DOWN of the back key is consumed, and returning true skips the default
		// finish. Japanese-locale users get FinishActivity for a result; others see a full-screen
		// ad, and the activity finishes on its next onResume.
		switch(e.getAction()){
			case KeyEvent.ACTION_DOWN:
				switch(e.getKeyCode()){
					case KeyEvent.KEYCODE_BACK:
						// ダイアログ表示
						if(getResources().getConfiguration().locale.getLanguage().equals("ja")) {
							startActivityForResult(new Intent(this, FinishActivity.class), FINISH_REQUEST_CODE);
						} else {
							TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
							finishOnResume = true;
						}
						return true;
				}
				break;
			case KeyEvent.ACTION_UP:
				break;
		}
		return super.dispatchKeyEvent(e);
	}

	// 終了ダイアログ、ツイートなどから戻ってきた時
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);

		// ツイートから戻る＝共有を行う
		if(requestCode == TWEET_REQUEST_CODE && resultCode == RESULT_OK){
			// シェア後のスコアを表示
			int newScore = pendingScore - 30000;
			// The shown score drops by 30000 but never below 1, so 45000 gives 15000 and 20000
			// gives 1. The new value is only displayed and is not written to GameProgress here.
			if(newScore < 1) newScore = 1;
			// With both flags true, shareTweet afterwards takes the plain share path, and onCreate
			// no longer opens the share prompt.
			getSharedPreferences(PREF_FLAG_NAME, Context.MODE_PRIVATE).edit().putBoolean(TWEET_KEY, true).putBoolean(NOTICE_KEY, true).commit();
			(new AlertDialog.Builder(this))
			.setTitle(getString(R.string.dialog_main_tweet_result_title))
			.setMessage("\n" + pendingScore + "→" + newScore + "\n" + getString(R.string.dialog_main_tweet_result_message) + "\n")
			.setPositiveButton("OK", null)
			.show();
			wallView.drawOverlay(false);
		}

		// 終了＝MainActivityを終了させる
		if(requestCode == FINISH_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// 未ハンドラのException処理
		Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(getApplicationContext()));
		
		// データベースの読み込み
		GameProgress.getInstance().openWritable(getApplicationContext());
		// Progress is loaded and saved right after the database opens, ahead of the UUID and
		// clear-flag checks that read the loaded values.
		GameProgress.getInstance().load();
		GameProgress.getInstance().save();
		
		// "empty" marks a missing id, and a new one is the first 8 characters of a random UUID. It
		// is stored only by a later save, such as the one in onPause.
		if("empty".equals(GameProgress.getInstance().getUuid())){
			String uuid = UUID.randomUUID().toString().substring(0, 8);
			GameProgress.getInstance().setUuid(uuid);
		}
		
		// 自動で掲示板へ
		if(GameProgress.getInstance().getClearFlag()==1){
			// With clear flag 1 the game is skipped for BoardActivity. The return keeps views,
			// sounds and ads from being set up on a finishing activity.
			startActivity(new Intent(this, BoardActivity.class));
			finish();
			return;
		}
		
		// 画面サイズを取得
		ScreenScale.getInstance().loadDisplay(getApplicationContext());
		// 変換率を計算
		ScreenScale.getInstance().computeScale();
		// サイズを変換
		ScreenScale.getInstance().scaleSizes();
		// グリッドサイズを計算
		ScreenScale.getInstance().computeGridSizes();

		// サウンド読み込み
		SoundPlayer.getInstance().loadSounds(getApplicationContext());

		// 表示
		setContentView(R.layout.activity_main);

		// 各ビューの取得
		seaView = (SeaView)findViewById(R.id.SeaView);
		bubbleView = (BubbleView)findViewById(R.id.BubbleView);
		fishView= (FishView)findViewById(R.id.FishView);
		wallView = (WallView)findViewById(R.id.WallView);
		monumentView = (MonumentView)findViewById(R.id.MonumentView);

		// リスナー設定
		findViewById(R.id.ivMain_Settings).setOnClickListener(buttonListener);
		findViewById(R.id.ivMain_Reward).setOnClickListener(buttonListener);
		findViewById(R.id.ivMain_Tweet).setOnClickListener(buttonListener);
		findViewById(R.id.ivMain_Info).setOnClickListener(buttonListener);
		// Must follow the findViewById calls above, because both views come from the inflated
		// layout.
		fishView.setWallView(wallView);

		// ゲームフィード：広告
		gameFeatAd = new jp.basicinc.gamefeat.android.sdk.core.AdManager();
		gameFeatAd.attachContext(this);
		gameFeatAd.setIntervalSeconds(20);

		GameFeatIconView gameFeatView = (GameFeatIconView)findViewById(R.id.gf_icon1);
		gameFeatView.a(gameFeatAd);
		
		// 初回起動時：ＨＥＬＰ
		if(GameProgress.getInstance().getLaunchFlag()==0){
			// Launch flag 0 marks a first start: the flag becomes 1 and the info screen opens over
			// the game. The flag is persisted by the save in onPause.
			GameProgress.getInstance().setLaunchFlag(1);
			startActivity(new Intent(this, InfoActivity.class));
		}
		
		// ゲーム開始フラグ初期化
		firstRunHandled = false;
		
		// デフォルト：通常魚
		Spawner.getInstance().setFishIndex(Spawner.TYPE_NORMAL);
		
		// 確認通知ポップアップ
		SharedPreferences sp = getSharedPreferences(PREF_FLAG_NAME, Context.MODE_PRIVATE);
		// The reward prompt takes priority. With count from 10000 to 499999 inclusive and a reward
		// level below the last COSTS index, RewardActivity opens once. For example, count 20000
		// with both flags false opens RewardActivity now and TweetActivity on a later launch. Each
		// flag is written before its activity starts.
		boolean rewardNoticeShown = sp.getBoolean(REWARD_NOTICE_KEY, false);
	boolean noticeShown = sp.getBoolean(NOTICE_KEY, false);
		if(!rewardNoticeShown&&GameProgress.getInstance().getCount()<=499999&&GameProgress.getInstance().getCount()>=10000&&(GameProgress.getInstance().getRewardFlag()<CostTable.COSTS.length-1)){
			sp.edit().putBoolean(REWARD_NOTICE_KEY, true).commit();
			startActivity(new Intent(this, RewardActivity.class));
		}else if(!noticeShown&&GameProgress.getInstance().getCount()<=499999&&GameProgress.getInstance().getCount()>=10000){
			sp.edit().putBoolean(NOTICE_KEY, true).commit();
			pendingScore = GameProgress.getInstance().getCount();
			startActivityForResult(new Intent(this, TweetActivity.class), TWEET_REQUEST_CODE);
		}

		// 復帰時終了フラグ初期化
		finishOnResume = false;

		// Tapjoy　タップ広告実装
		TapjoyConnect.requestTapjoyConnect(this, 
		"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

		
		// Runs after requestTapjoyConnect, which sets up the instance used here and in onPause,
		// onResume and the back-key handler. The ad fetched here is the one the back key shows for
		// non-Japanese locales.
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAdWithCurrencyID("YOUR_TAPJOY_CURRENCY_ID", new MainFullScreenAdListener(this));
		
		// This activity receives the ad view callbacks, and all four of them are empty below.
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Releases the SoundPlayer sounds loaded in onCreate. Nulling gameFeatAd makes the null
		// checks in onStart, onStop and onResume skip it.
		SoundPlayer.getInstance().releaseSounds();
		
		gameFeatAd = null;
	}

	// メニューアイテム
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
			case R.id.menu_Reset:
				// リセット
				GameProgress.getInstance().reset();
				GameDatabase helper = new GameDatabase(getApplicationContext());
				SQLiteDatabase db = helper.getWritableDatabase();
				helper.onUpgrade(db, 1, 1);
				db.close();
				helper.close();
				getSharedPreferences(PREF_FLAG_NAME, Context.MODE_PRIVATE).edit().clear().commit();
				startActivity(new Intent(this, MainActivity.class));
				finish();
				return true;
			case R.id.menu_Board:
				// 掲示板
				startActivity(new Intent(this, BoardActivity.class));
				finish();
				return true;
			case R.id.menu_Auto:
				// 自動
				if(autoPlayTimer!=null){
					autoPlayTimer=null;
				}	else	{
					autoPlayTimer = new MainRefreshHandler(this);
					autoPlayTimer.scheduleRefresh(0);
				}
				return true;
			case R.id.menu_Debug:
				// デバッグメニュー
				startActivity(new Intent(this, DebugActivity.class));
				return true;
			case R.id.menu_Log:
				// ログ
				startActivity(new Intent(this, LogActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// 画面非表示
	@Override
	protected void onPause(){
		// データベースの保存
		GameProgress.getInstance().openWritable(getApplicationContext());
		GameProgress.getInstance().ensureUuid();
		GameProgress.getInstance().save();
		
		super.onPause();

		// 生成タイマーを停止
		autoPlayTimer = null;
		// After a pause, spawnTimer is recreated only by startNewGame, and autoPlayTimer only by
		// the Auto menu item.
		spawnTimer = null;

		// フラグ
		paused = true;
		
		// SEＯＦＦ
		SoundPlayer.getInstance().pauseSound(0);
		SoundPlayer.getInstance().pauseSound(1);
		SoundPlayer.getInstance().pauseSiren();
		
		// Tapjoy
	TapjoyConnect.getTapjoyConnectInstance().appPause();
	}

	
	
	// 画面表示
	@Override
	protected void onResume(){
		super.onResume();

		// Set by the back-key ad path, so returning from the ad closes the game instead of
		// resuming play.
		if(finishOnResume){
			finish();
		}	else	{
			paused = false;
			Settings.getInstance().load(getApplicationContext());
			// The null checks are needed because these fields are set only by a full run of
			// onCreate.
			if(wallView!=null) wallView.drawOverlay(false);
			if(gameFeatAd!=null) gameFeatAd.start();
			// Clearing the alert lets the next tap at count 0 start a new run through updateGame.
			DebugSettings.getInstance().setAlertOn(false);
			
			//Tapjoy
			TapjoyConnect.getTapjoyConnectInstance().appResume();
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		if(gameFeatAd != null){
			gameFeatAd.setAdTypes(this,false,true,false);
		}
	}

	@Override
	public void onStop(){
		super.onStop();
		if(gameFeatAd != null){
			gameFeatAd.stop();
		}
	}

	// 画面タッチ操作
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		// Masking with ACTION_MASK lets presses by extra fingers (ACTION_POINTER_DOWN) count as
		// taps. Every event is consumed by returning true.
		switch(ev.getAction()&MotionEvent.ACTION_MASK){
			// マルチタッチ対応
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// タップ間隔のチェック
				if(System.currentTimeMillis()-lastTouchTime>=45){
					lastTouchTime = System.currentTimeMillis();
					// 通常→記念モード：リロード
					if(Spawner.getInstance().getFishIndex()==Spawner.TYPE_SPECIAL){
						startActivity(new Intent(this, GuidanceActivity.class));
						finish();
					}	else	{
						updateGame();
					}
				}
				break;
		}
		return true;
	}

	// ボタンリスナー
	private View.OnClickListener buttonListener = new MainClickListener(this);


	// Tapjoy
	@Override
	public void viewWillOpen(int viewType) {
	}
	@Override
	public void viewDidOpen(int viewType) {
	}
	@Override
	public void viewWillClose(int viewType) {	
	}
	@Override
	public void viewDidClose(int viewType) {
	}
}
