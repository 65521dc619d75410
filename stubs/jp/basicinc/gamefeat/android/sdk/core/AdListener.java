/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

interface AdListener {
	void onStart();

	void onSuccess();

	void onCancel();

	void onFailure();
}
