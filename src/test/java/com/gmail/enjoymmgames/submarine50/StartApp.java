/*
 * Runs the app the way the launcher does: it loads the launcher intent's class by name and
 * launches it. It then taps as many times as the taps system property asks (default 1), prints the
 * score and the screens started, and stops the server.
 */
package com.gmail.enjoymmgames.submarine50;

import android.app.Activity;
import android.content.Intent;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;

/** The start (README): runs the app in Robolectric, taps -Dtaps=N times, prints the score and the screens opened. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		GameServer server = GameServer.start();
		Intent launcher = Host.launcherIntent();
		Activity main = Host.launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).get();
		for (int i = 0; i < Integer.getInteger("taps", 1); i++) {
			Host.tap(main);
		}
		System.out.println("score: " + GameProgress.getInstance().getCount());
		System.out.println("screens opened: " + Host.opened());
		server.stop();
	}
}
