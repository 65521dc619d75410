/* Stand-in for the Tapjoy SDK, which is not here (see README): the callback interface the app implements. */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
