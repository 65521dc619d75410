/*
 * Receives Tapjoy full-screen ad results for the main screen; both the success and the failure
 * callback do nothing.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyFullScreenAdNotifier;

class MainFullScreenAdListener implements TapjoyFullScreenAdNotifier
{
	final MainActivity mainActivity;
	
	MainFullScreenAdListener(MainActivity ma)
	{
		mainActivity = ma;
	}
	
	@Override
	public void getFullScreenAdResponse() {
		
	}
	
	@Override
	public void getFullScreenAdResponseFailed(int error) {
		
	}
}
