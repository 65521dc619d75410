/* Stand-in for the Tapjoy SDK, which is not here (see README): the callback interface the app implements. */
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}
