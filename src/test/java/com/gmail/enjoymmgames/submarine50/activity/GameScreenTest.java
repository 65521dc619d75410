/*
 * Drives the game screen through its launcher intent and checks what a player meets: tap costs, a
 * fish school raising and dropping the alert, clearing into guidance and the board, the menu,
 * launch notices, the tweet bonus, saving on pause and the back key. Private fields are read by
 * reflection. Host.opened() is drained before the part under check. Results that come on the wall
 * clock are waited for with await.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.gmail.enjoymmgames.submarine50.AppTest;
import com.gmail.enjoymmgames.submarine50.CostTable;
import com.gmail.enjoymmgames.submarine50.Host;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.Spawner;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.feedback.VibrationPlayer;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;
import com.gmail.enjoymmgames.submarine50.surfaceview.FishView;
import com.gmail.enjoymmgames.submarine50.surfaceview.WallView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class GameScreenTest extends AppTest {

	private ActivityController<MainActivity> launch() {
		return Host.launch(MainActivity.class, Host.launcherIntent());
	}

	/**
	 * Reads the sound player's private siren by reflection. ScreensTest also uses it to check that
	 * the siren stayed quiet.
	 */
	static MediaPlayer siren() {
		return ReflectionHelpers.getField(SoundPlayer.getInstance(), "siren");
	}

	/**
	 * The vibrator's last pattern, which stays null when nothing has vibrated.
	 */
	long[] vibration() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern();
	}

	@Test
	public void launcherStartsTheGameAndATapCostsTheRewardLevel() throws Exception {
		assertEquals(MainActivity.class.getName(), Host.launcherIntent().getComponent().getClassName());
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		// A fresh install opens the info screen at launch.
		assertEquals(List.of(".activity.InfoActivity"), Host.opened());
		// Level 2, so the first tap takes COSTS[2] from the starting 500000.
		GameProgress.getInstance().advanceReward();
		GameProgress.getInstance().advanceReward();
		WallView wall = main.findViewById(R.id.WallView);
		Host.tap(main);
		assertEquals(500000 - CostTable.COSTS[2], score());
		// wallIndex reads 1 after the first tap and 0 after the second.
		assertEquals(1, (int) ReflectionHelpers.getField(wall, "wallIndex"));
		Host.tap(main);
		assertEquals(0, (int) ReflectionHelpers.getField(wall, "wallIndex"));
		controller.pause(); // a school that a tap may have spawned raises no alert later
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void aFishSchoolRaisesTheAlertThatCostsFiveTimesUntilItLeaves() throws Exception {
		MainActivity main = launch().get();
		GameProgress.getInstance().setClearCount(99); // spawn probability 100 of 100
		DebugSettings.fishFixed = true;
		DebugSettings.getInstance().setFishType(14); // one slow whale rising
		FishView fish = main.findViewById(R.id.FishView);
		Host.tap(main);
		assertTrue(fish.isRunning());
		assertTrue(await(() -> vibration() != null, 7.5)); // the alert's last step
		assertTrue(DebugSettings.getInstance().isAlertOn());
		assertTrue(siren().isPlaying());
		assertArrayEquals(VibrationPlayer.alertPattern, vibration());
		int before = score();
		// Under the alert this tap costs 5, five times the single point a level-0 tap costs
		// (499999 after one tap in progressSurvivesAPause).
		Host.tap(main);
		assertEquals(before - 5, score());
		// Once the school has left, within 10 s, the alert and the siren are both off.
		assertTrue(await(() -> !fish.isRunning(), 10));
		assertFalse(DebugSettings.getInstance().isAlertOn());
		assertFalse(siren().isPlaying());
	}

	@Test
	public void aSchoolSpottedJustBeforeAPauseRaisesNoAlert() throws Exception {
		ActivityController<MainActivity> controller = launch();
		GameProgress.getInstance().setClearCount(99);
		Host.tap(controller.get());
		assertTrue(((FishView) controller.get().findViewById(R.id.FishView)).isRunning());
		controller.pause();
		// Six seconds of wall clock, not looper time, pass after the pause, and the alert still
		// stays off.
		Thread.sleep(6000);
		assertFalse(DebugSettings.getInstance().isAlertOn());
	}

	@Test
	public void clearingSetsTheStageThenTheMonumentLeadsToGuidanceAndTheBoard() throws Exception {
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		Host.opened();
		// From a score of 1 the first tap clears the game: the clear flag goes to 1 and the score
		// holds at 1. The next tap drops it to 0 with the siren and the crash vibration.
		GameProgress.getInstance().setCount(1);
		Host.tap(main);
		assertEquals(1, GameProgress.getInstance().getClearFlag());
		assertEquals(1, score());
		Host.tap(main);
		assertEquals(0, score());
		assertTrue(siren().isPlaying());
		assertArrayEquals(VibrationPlayer.crashPattern, vibration());
		// Idling the looper 19 × 580 = 11020 ms leaves the stage at 20 with no spawn timer. The
		// special fish then comes within 5 s and the siren stops.
		Host.idle(19 * 580);
		assertEquals(20, main.stage);
		assertNull(main.spawnTimer);
		assertTrue(await(() -> Spawner.getInstance().getFishIndex() == Spawner.TYPE_SPECIAL, 5));
		assertFalse(siren().isPlaying());
		// Tapping now opens guidance and finishes the game screen.
		Host.tap(main);
		assertEquals(List.of(".activity.GuidanceActivity"), Host.opened());
		assertTrue(main.isFinishing());
		controller.pause();

		GuidanceActivity guidance = Host.launch(GuidanceActivity.class).get();
		// Waits up to 5 s for the bbs.php post, which carries flag 0, country en and the player
		// id.
		assertTrue(await(() -> server.received("bbs.php").size() == 1, 5));
		Map<String, String> sent = server.received("bbs.php").get(0);
		assertEquals(Arrays.asList("0", "en", GameProgress.getInstance().getUuid()),
				Arrays.asList(sent.get("flag"), sent.get("country"), sent.get("uuid")));
		guidance.findViewById(R.id.btnGuidance_Board).performClick();
		assertEquals(List.of(".activity.BoardActivity"), Host.opened());

		// After clearing, a new launch finishes at once and opens the board again.
		assertTrue(launch().get().isFinishing());
		assertEquals(List.of(".activity.BoardActivity"), Host.opened());
	}

	@Test
	public void menuAutoPlaysUntilChosenAgainAndTheOtherItemsOpenTheirScreens() throws Exception {
		ActivityController<MainActivity> controller = launch();
		MainActivity main = controller.get();
		Host.opened();
		// Auto-play from the menu costs 11 points over 160 ms of looper time. Choosing it again
		// stops it, so the next 160 ms cost nothing.
		shadowOf(main).clickMenuItem(R.id.menu_Auto);
		Host.idle(160);
		int afterAuto = score();
		assertEquals(500000 - 11, afterAuto);
		shadowOf(main).clickMenuItem(R.id.menu_Auto);
		Host.idle(160);
		assertEquals(afterAuto, score());
		controller.pause();
		// Board, Debug and Log still open their screens after the pause, in the order chosen.
		shadowOf(main).clickMenuItem(R.id.menu_Board);
		shadowOf(main).clickMenuItem(R.id.menu_Debug);
		shadowOf(main).clickMenuItem(R.id.menu_Log);
		assertEquals(List.of(".activity.BoardActivity", ".activity.DebugActivity", ".activity.LogActivity"), Host.opened());
	}

	@Test
	public void menuResetBringsBackAFreshGame() throws Exception {
		MainActivity main = launch().get();
		Host.opened();
		// A saved 1234 and a set tweet flag show that reset clears both the stored progress and
		// the flags file, then restarts MainActivity.
		GameProgress.getInstance().setCount(1234);
		GameProgress.getInstance().save();
		flags().edit().putBoolean("tweet", true).commit();
		shadowOf(main).clickMenuItem(R.id.menu_Reset);
		assertEquals(500000, score());
		assertTrue(flags().getAll().isEmpty());
		assertEquals(List.of(".activity.MainActivity"), Host.opened());
		assertTrue(main.isFinishing());
		// Reloading gives 500000, so the fresh score was stored as well.
		GameProgress.getInstance().load();
		assertEquals(500000, score());
	}

	@Test
	public void launchNoticesShowOnceEach() throws Exception {
		ActivityController<MainActivity> controller = launch();
		Host.opened();
		// The pause stores the score of 100000. The next launch shows the reward notice and sets
		// its flag, the one after shows the tweet notice, and a later one shows neither.
		GameProgress.getInstance().setCount(100000);
		controller.pause();
		launch().pause();
		assertEquals(List.of(".activity.RewardActivity"), Host.opened());
		assertTrue(flags().getBoolean("reward_notice", false));
		launch().pause();
		assertEquals(List.of(".activity.TweetActivity"), Host.opened());
		launch().pause();
		assertEquals(List.of(), Host.opened());
	}

	@Test
	public void tweetLowersTheScoreOnceThenTheButtonShares() throws Exception {
		MainActivity main = launch().get();
		Host.opened();
		main.findViewById(R.id.ivMain_Tweet).performClick();
		Intent tweet = shadowOf(main).getNextStartedActivityForResult().intent;
		TweetActivity screen = Host.launch(TweetActivity.class, tweet).get();
		// Two clicks lower the score by 30000 only once, 500000 to 470000.
		screen.clickTweetBtn(null);
		screen.clickTweetBtn(null);
		assertEquals(470000, score());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Handing the result to the game shows a dialog with the old and new score.
		shadowOf(main).receiveResult(tweet, Activity.RESULT_OK, null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("500000→470000"));
		Host.opened();
		// Once the bonus is used, the tweet button opens a share chooser whose text carries the
		// score.
		main.findViewById(R.id.ivMain_Tweet).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("470000"));
	}

	@Test
	public void progressSurvivesAPause() throws Exception {
		ActivityController<MainActivity> controller = launch();
		Host.tap(controller.get());
		// The pause writes the tap (499999) and level 1. reset clears them in memory, and the next
		// launch reads them back.
		GameProgress.getInstance().advanceReward();
		controller.pause();
		GameProgress.getInstance().reset();
		launch();
		assertEquals(499999, score());
		assertEquals(1, GameProgress.getInstance().getRewardFlag());
	}

	@Test
	@Config(qualifiers = "ja")
	public void backKeyInJapaneseAsksToFinish() throws Exception {
		MainActivity main = launch().get();
		Host.opened();
		// In Japanese, back opens the finish screen for a result, and that screen's result code
		// makes the game finish.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent finish = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
		FinishActivity screen = Host.launch(FinishActivity.class, finish).get();
		screen.clickFinishBtn(null);
		shadowOf(main).receiveResult(finish, shadowOf(screen).getResultCode(), null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backKeyElsewhereShowsTheFullScreenAdThenFinishes() throws Exception {
		ActivityController<MainActivity> controller = launch();
		Host.opened();
		// Elsewhere, back opens the full-screen ad, and the game finishes once it resumes after
		// it.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(List.of("com.tapjoy.TapjoyAdActivity"), Host.opened());
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}
}
