/* Stand-in for the Tapjoy SDK, which is not here (see README): the callback interface the app implements. */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}
