/*
 * Runs on the AdManager handler's thread and redraws the icon views from the icon list stored in
 * preferences.
 */
package jp.basicinc.gamefeat.android.sdk.core;

class IconRefreshRunnable implements Runnable {
	final IconRefreshTimerTask task;

	IconRefreshRunnable(final IconRefreshTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.manager.showIcons(this.task.manager.getIconList());
	}
}
