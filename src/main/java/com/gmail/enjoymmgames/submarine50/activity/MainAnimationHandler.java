/*
 * Drives a timed sequence on the main screen: each message switches the wall view and advances the
 * stage. It then reschedules itself 580 ms later until stage reaches 20, or stops when spawnTimer
 * is already null.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MainAnimationHandler extends Handler {

	final MainActivity mainActivity;
	
	MainAnimationHandler(MainActivity ma){
		 mainActivity = ma;
	}
	
    public void scheduleNext(long delay) {
        // Dropping pending messages first keeps at most one step queued.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(), delay);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mainActivity.spawnTimer != null) {
	        mainActivity.wallView.switchWall(true, true);
	        ++mainActivity.stage;
	        if (mainActivity.stage>=20)
	        {
	        	mainActivity.spawnTimer = null;
	        }
	        else
	        {
				scheduleNext(580);
	        }
        }
    }
}
