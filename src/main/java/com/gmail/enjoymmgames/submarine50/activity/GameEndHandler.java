/*
 * Runs the end-of-game fade. Each message advances the filter view's fade by one step and redraws
 * it, then asks for another tick after 70 ms. When fadeStep returns false, it clears both timers,
 * redraws the wall overlay, opens CompletionActivity and finishes this activity.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class GameEndHandler extends Handler {
	
	final SurfaceActivity activity;
	
	GameEndHandler(SurfaceActivity activity) {
		this.activity = activity;
	}
	
	public void scheduleTick(long time) {
		// Dropping any queued message first keeps at most one tick pending, since obtainMessage()
		// also uses what 0.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(), time);
	}
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Once wallTimer is null, ticks still in the queue do nothing. The final branch below
		// clears it as well.
		if (activity.wallTimer == null)
			return;
		if (activity.filterView.fadeStep()) {
			activity.filterView.draw();
			scheduleTick(70L);
		}
		else {
			activity.fishTimer = null;
			activity.wallView.drawOverlay(false);
			activity.wallTimer = null;
			Intent completeIntent = new Intent(activity, CompletionActivity.class);
			activity.startActivity(completeIntent);
			activity.finish();
		}

	}

}
