/*
 * Starts each Robolectric test on a fresh application. The local game server runs from before each
 * test until after it. The debug, progress and settings singletons live for the whole process, so
 * they are put back to their starting state every time.
 */
package com.gmail.enjoymmgames.submarine50;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: a fresh install, the game-server stand-in, and the process-wide singletons reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected GameServer server;
	protected Application app;

	@Before
	public void install() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = GameServer.start();
		// DebugSettings keeps its alert and fish choice from one test to the next, so here the
		// alert goes off, the type goes to 0 and the type is freed.
		DebugSettings.getInstance().setAlertOn(false);
		DebugSettings.getInstance().setFishType(0);
		DebugSettings.fishFixed = false;
		// openWritable comes before load, so progress starts from what the store holds for this
		// install.
		GameProgress.getInstance().openWritable(app);
		GameProgress.getInstance().load();
		Settings.getInstance().load(app);
	}

	@After
	public void uninstall() {
		server.stop();
	}

	/**
	 * The flags file that holds one-time markers such as reward_notice and tweet.
	 */
	protected SharedPreferences flags() {
		return app.getSharedPreferences("pref_flag", Context.MODE_PRIVATE);
	}

	protected static int score() {
		return GameProgress.getInstance().getCount();
	}

	/** Waits (wall clock) until the condition holds, for at most the given seconds. */
	protected static boolean await(java.util.function.BooleanSupplier condition, double seconds) throws InterruptedException {
		// Polls every 20 ms and returns true at the first check that holds. A wait of 7.5 seconds
		// sets a deadline 7500 ms ahead, and any failed check past it returns false.
		for (long end = System.currentTimeMillis() + (long) (seconds * 1000); !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
		}
		return true;
	}
}
