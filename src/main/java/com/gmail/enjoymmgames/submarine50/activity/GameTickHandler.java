/*
 * Runs the game clock. Each tick redraws the wall overlay, shortens the delay in depthLimit and
 * grows frameCount. It then adds frameCount to the GameProgress score and reschedules itself after
 * depthLimit milliseconds. Once frameCount passes 400000, it adds a flat 500000 and stops
 * rescheduling.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gmail.enjoymmgames.submarine50.database.GameProgress;

@SuppressLint("HandlerLeak")
class GameTickHandler extends Handler {
	
	final SurfaceActivity activity;

	GameTickHandler(SurfaceActivity activity) {
		this.activity = activity;
	}
	
	public void scheduleTick(long time) {
		removeMessages(0);
		sendMessageDelayed(obtainMessage(), time);
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (activity.wallTimer == null)
			return;
		activity.wallView.drawOverlay(false);
		// The delay drops by 30 while above 180 and by 10 while above 50. For example, 240 goes to
		// 210, 180, 170 and so on down to 50, where it stays.
		if (activity.depthLimit > 180) {
			activity.depthLimit -= 30;
		}
		else if (activity.depthLimit > 50) {
			activity.depthLimit -= 10;
		}
		// Growth is linear while the delay is above 100. Below that it is geometric: 9% per tick
		// under 10000 and 4% from then on.
		if (activity.depthLimit > 100) {
			activity.frameCount += 1;
		}
		else if (activity.frameCount < 10000) {
			activity.frameCount *= 1.09;
		}
		else {
			activity.frameCount *= 1.04;
		}
		
		if (activity.frameCount > 400000) {
			GameProgress.getInstance().addScore(500000);
			activity.fishTimer = null;
			activity.wallView.drawOverlay(false);
		}
		else {
			GameProgress.getInstance().addScore(activity.frameCount);
			scheduleTick(activity.depthLimit);
		}
	}

}
