/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

interface RequestCallback {
	void onStart();

	void onSuccess(String responseText);

	void onCancel();

	void onFailure();
}
