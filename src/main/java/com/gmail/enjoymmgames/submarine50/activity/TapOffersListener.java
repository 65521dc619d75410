/*
 * Passed to Tapjoy when the offer wall opens; both the response callback and the failure callback
 * do nothing.
 */
package com.gmail.enjoymmgames.submarine50.activity;

import com.tapjoy.TapjoyOffersNotifier;

class TapOffersListener implements TapjoyOffersNotifier
{
	final TapRewardActivity tapRewardActivity;
	
	TapOffersListener(TapRewardActivity tra)
	{
		tapRewardActivity = tra;
	}
	
	@Override
	public void getOffersResponse() {
		
	}
	
	@Override
	public void getOffersResponseFailed(String error) {
		
	}
}
