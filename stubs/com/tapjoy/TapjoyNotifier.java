/* Stand-in for the Tapjoy SDK, which is not here (see README): the callback interface the app implements. */
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
