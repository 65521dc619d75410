/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

/** Like AdsFetchListener: the ad network is not here, so there is nothing to do with its answers. */
class UuidReportListener extends AdsFetchListener {
	UuidReportListener(final AdManager manager) {
		super(manager);
	}
}
