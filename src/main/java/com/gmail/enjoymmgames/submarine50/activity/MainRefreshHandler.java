/*
 * Game loop for the main screen: each message calls updateGame and queues the next one 16 ms
 * later, so the loop keeps running until autoPlayTimer becomes null.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MainRefreshHandler extends Handler {

	final MainActivity mainActivity;
	
	MainRefreshHandler(MainActivity ma){
		 mainActivity = ma;
	}
	
    public void scheduleRefresh(long delay) {
        // Clearing first keeps only one refresh pending.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(), delay);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mainActivity.autoPlayTimer != null) {
	        mainActivity.updateGame();
	        
			scheduleRefresh(16);	        
        }
    }
}
