/*
 * Restarts the surface screen's bubble view with a fresh set of bubbles, stopping it before
 * spawning and starting it after, then plays sound 0.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.gmail.enjoymmgames.submarine50.feedback.SoundPlayer;

class SurfaceSleepTask implements Runnable
{
	final SurfaceDelayTask sleepTask;
	
	SurfaceSleepTask(SurfaceDelayTask st)
	{
		sleepTask = st;
	}
	
	@Override
	public void run() {
		sleepTask.surfaceActivity.bubbleView.stop(); 
		sleepTask.surfaceActivity.bubbleView.spawnBubbles();
		sleepTask.surfaceActivity.bubbleView.start(); 
		SoundPlayer.getInstance().playSound(0);
	}
}
