/*
 * Fetches the Tapjoy point balance again for the reward activity after a Tapjoy view has closed,
 * so rewards earned there show up; the other view events do nothing.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

class TapViewListener implements TapjoyViewNotifier
{
	final TapRewardActivity tapRewardActivity;
	
	TapViewListener(TapRewardActivity tra)
	{
		tapRewardActivity = tra;
	}
	
	@Override
	public void viewDidClose(int type) {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tapRewardActivity);
	}

	@Override
	public void viewDidOpen(int type) {
		
	}

	@Override
	public void viewWillClose(int type) {
		
	}

	@Override
	public void viewWillOpen(int type) {
		
	}
}
