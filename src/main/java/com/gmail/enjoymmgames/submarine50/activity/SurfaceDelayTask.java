/*
 * Waits 8 seconds on the thread running it, then posts a SurfaceSleepTask to the handler so the
 * bubble restart happens on the handler's thread.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.os.Handler;

class SurfaceDelayTask implements Runnable
{
	final SurfaceActivity surfaceActivity;
	private final Handler handler;
	
	SurfaceDelayTask(SurfaceActivity sa, Handler _handler)
	{
		surfaceActivity = sa;
		handler = _handler;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(8000);
		} catch (InterruptedException e) {
		}
		handler.post(new SurfaceSleepTask(this));
	}
}
