/*
 * Plays sound 1 and waits 5.5 seconds on the thread running it. Then, unless the main activity is
 * paused, it turns on the alert setting, starts the siren, draws the wall overlay and vibrates.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;
import com.gmail.enjoymmgames.submarine50.feedback.VibrationPlayer;
import com.gmail.enjoymmgames.submarine50.gamedata.DebugSettings;

class MainStartupTask implements Runnable
{
	final MainActivity mainActivity;
	
	MainStartupTask(MainActivity ma)
	{
		mainActivity = ma;
	}
	
	@Override
	public void run()
	{
		SoundPlayer.getInstance().playSound(1);
		try {
			Thread.sleep(5500);
		} catch (InterruptedException e) {
		}
		
		// An interrupted sleep is ignored, so this check runs early rather than being skipped.
		if (mainActivity.paused == false) 
		{
			DebugSettings.getInstance().setAlertOn(true);
			SoundPlayer.getInstance().startSiren();
			mainActivity.wallView.drawOverlay(true);
			VibrationPlayer.getInstance().vibrateAlert(mainActivity.getApplicationContext());
		}
	}
}
