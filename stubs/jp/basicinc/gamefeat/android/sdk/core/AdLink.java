/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.core;

public class AdLink {
	private final String pid;
	private final String adId;

	public AdLink(final String pid, final String adId) {
		this.pid = pid;
		this.adId = adId;
	}

	public String getPid() {
		return pid;
	}

	public String getAdId() {
		return adId;
	}
}
