/* Stand-in for the Tapjoy SDK, which is not here (see README): the callback interface the app implements. */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}
