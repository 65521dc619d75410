/*
 * After a Tapjoy video completes, asks for the point balance again so getUpdatePoints shows any
 * reward; start and error events are ignored.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyVideoNotifier;

class TapVideoListener implements TapjoyVideoNotifier
{
	final TapRewardActivity tapRewardActivity;
	
	TapVideoListener(TapRewardActivity tra)
	{
		tapRewardActivity = tra;
	}
	
	@Override
	public void videoComplete() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapRewardActivity);
	}
	
	@Override
	public void videoError(int error) {
		
	}
	
	@Override
	public void videoStart() {
		
	}
}
