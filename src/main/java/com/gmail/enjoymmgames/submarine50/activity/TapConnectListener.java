/*
 * Reacts to the Tapjoy connect request made in TapRewardActivity.onCreate: success triggers
 * refreshPoints, and failure does nothing.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyConnectNotifier;

class TapConnectListener implements TapjoyConnectNotifier
{

	final TapRewardActivity tapRewardActivity;
	
	TapConnectListener (TapRewardActivity tra)
	{
		tapRewardActivity = tra;
	}
	
	@Override
	public void connectFail() {
	}

	@Override
	public void connectSuccess() {
		tapRewardActivity.refreshPoints();
	}

}
