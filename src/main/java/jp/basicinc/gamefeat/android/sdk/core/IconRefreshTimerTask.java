/*
 * Runs on the Timer's thread and posts the icon refresh to the manager's handler; startTimer
 * creates that handler before scheduling.
 */
package jp.basicinc.gamefeat.android.sdk.core;

import java.util.TimerTask;

class IconRefreshTimerTask extends TimerTask {
	final AdManager manager;

	IconRefreshTimerTask(final AdManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		final IconRefreshRunnable runnable = new IconRefreshRunnable(this);
		manager.handler.post(runnable);
	}
}
