/*
 * Exercises the side screens: settings whose values the game reads after a resume, info pages
 * whose credits open links, the crash log and its sharing, and the debug screen that sets the
 * score and the fish type. Shares go through a chooser that shared unwraps, and sound pools are
 * read by reflection.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gmail.enjoymmgames.submarine50.AppTest;
import com.gmail.enjoymmgames.submarine50.Host;
import com.gmail.enjoymmgames.submarine50.R;
import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.fragments.HelpFragment;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class ScreensTest extends AppTest {

	/**
	 * Checks that a share went through a chooser and returns the intent inside it.
	 */
	private static Intent shared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void settingsAreKeptByTheirScreenAndObeyedByTheGame() throws Exception {
		ActivityController<MainActivity> controller = Host.launch(MainActivity.class);
		MainActivity main = controller.get();
		Host.opened();
		main.findViewById(R.id.ivMain_Settings).performClick();
		SettingsActivity settings = Host.launch(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).get();
		((ListPreference) settings.findPreference(app.getString(R.string.pref_key_se_tap))).setValue("3");
		controller.pause().resume();
		GameProgress.getInstance().setCount(900); // too shallow for fish
		Host.tap(main);
		SoundPool[] pools = ReflectionHelpers.getField(SoundPlayer.getInstance(), "soundPools");
		// The tap played se_tap3 on soundPools[4].
		assertTrue(shadowOf(pools[4]).wasResourcePlayed(R.raw.se_tap3));

		((ListPreference) settings.findPreference(app.getString(R.string.pref_key_se_tap))).setValue("5");
		((CheckBoxPreference) settings.findPreference(app.getString(R.string.pref_key_se))).setChecked(false);
		((CheckBoxPreference) settings.findPreference(app.getString(R.string.pref_key_vib))).setChecked(false);
		// Tap sound 5, sound effects off and vibration off are applied the same way.
		controller.pause().resume();
		GameProgress.getInstance().setCount(1);
		// From a score of 1, two taps bring the new game and its alert, yet no tap sound, siren or
		// vibration.
		Host.tap(main);
		Host.tap(main); // the new game: siren and vibration
		assertTrue(DebugSettings.getInstance().isAlertOn());
		assertFalse(shadowOf(pools[6]).wasResourcePlayed(R.raw.se_tap5));
		assertFalse(GameScreenTest.siren().isPlaying());
		assertNull(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
		controller.pause();

		Preference market = settings.findPreference("pref_market");
		// The listeners set in onCreate are called directly. Market opens the store page for the
		// app's package, and share sends the app name and store page through a chooser.
		market.getOnPreferenceClickListener().onPreferenceClick(market);
		assertEquals("market://details?id=com.gmail.enjoymmgames.submarine50", shadowOf(settings).getNextStartedActivity().getDataString());
		Preference share = settings.findPreference("pref_share");
		share.getOnPreferenceClickListener().onPreferenceClick(share);
		assertEquals("DeepDive https://play.google.com/store/apps/details?id=com.gmail.enjoymmgames.submarine50",
				shared(shadowOf(settings).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoShowsHelpAndCreditsWhoseViewsOpenTheirLinks() throws Exception {
		MainActivity main = Host.launch(MainActivity.class).get();
		Host.opened();
		main.findViewById(R.id.ivMain_Info).performClick();
		InfoActivity info = Host.launch(InfoActivity.class, shadowOf(main).getNextStartedActivity()).get();
		ViewPager pager = info.findViewById(R.id.pagerInfo_Parent);
		// Two pages: Help first, as a HelpFragment, then About with the credits.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Help", pager.getAdapter().getPageTitle(0));
		assertEquals("About", pager.getAdapter().getPageTitle(1));
		assertTrue(((InfoPagerAdapter) pager.getAdapter()).getItem(0) instanceof HelpFragment);
		pager.setCurrentItem(1);
		Host.idle(100);
		// On the About page the credit views open a mail link and a web page.
		info.findViewById(R.id.tvCredits_Nakanaka2).performClick();
		assertEquals("mailto:contact@studio.example", shadowOf(info).getNextStartedActivity().getDataString());
		info.findViewById(R.id.tvCredits_Toucan1).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.toucan.co.jp/", web.getDataString());
		// checkActivities makes a start with no matching activity fail. The mail credit's click
		// gets past it, and nothing is started.
		shadowOf(app).checkActivities(true); // a device with no mail app
		info.findViewById(R.id.tvCredits_Nakanaka1).performClick();
		assertNull(shadowOf(info).getNextStartedActivity());
		info.clickCloseBtn(null);
		assertTrue(info.isFinishing());
	}

	@Test
	public void crashLoggerKeepsTheTraceHandsItOnAndTheLogScreenSendsIt() throws Exception {
		// Before any crash the log screen shows "empty".
		assertEquals("empty", ((TextView) Host.launch(LogActivity.class).get().findViewById(R.id.tvLog)).getText().toString());
		Throwable[] handed = new Throwable[1];
		// A handler set before the game launches catches whatever the logger passes on.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed[0] = ex);
		Host.launch(MainActivity.class);
		RuntimeException crash = new IllegalStateException("sunk");
		// The crash goes to the default handler in place now, which must pass the same exception
		// to the earlier one. The default is cleared afterwards so it does not outlive this test.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertSame(crash, handed[0]);
		LogActivity log = Host.launch(LogActivity.class).get();
		String shown = ((TextView) log.findViewById(R.id.tvLog)).getText().toString();
		// The log shows the trace with the exception and message first, and send shares exactly
		// that text.
		assertTrue(shown.startsWith("java.lang.IllegalStateException: sunk"));
		log.clickSendBtn(null);
		assertEquals(shown, shared(shadowOf(log).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void debugSetsTheScoreAndFixesOrFreesTheFishType() throws Exception {
		DebugActivity debug = Host.launch(DebugActivity.class).get();
		EditText count = debug.findViewById(R.id.etDebug_Count);
		// Text that is not a number leaves the score as it was and keeps the screen open. 4321
		// sets the score and finishes.
		count.setText("deep");
		debug.clickCountDecisionBtn(null);
		assertEquals(500000, score());
		assertFalse(debug.isFinishing());
		count.setText("4321");
		debug.clickCountDecisionBtn(null);
		assertEquals(4321, score());
		assertTrue(debug.isFinishing());

		Button fish = Host.launch(DebugActivity.class).get().findViewById(R.id.btnDebug_FishId);
		assertEquals("RANDOM", fish.getText().toString());
		fish.performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// The list offers 22 choices. Item 13 fixes the type, so randomizing keeps 13.
		assertEquals(22, list.getListView().getAdapter().getCount());
		shadowOf(list).clickOnItem(13);
		assertEquals("MEJIROZAME", fish.getText().toString());
		DebugSettings.getInstance().randomizeFishType();
		assertEquals(13, DebugSettings.getInstance().getFishType());
		assertEquals("MEJIROZAME", fish.getText().toString());
		fish.performClick();
		// Item 21 restores RANDOM, and randomizing at 4321 draws from the deepest band, 16 to 19.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(21);
		assertEquals("RANDOM", fish.getText().toString());
		DebugSettings.getInstance().randomizeFishType(); // a score of 4321 is the deepest band
		assertTrue(DebugSettings.getInstance().getFishType() >= 16 && DebugSettings.getInstance().getFishType() <= 19);
		// None of this opened another screen.
		assertEquals(List.of(), Host.opened());
	}
}
