/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.mode;

public enum AdMode {
	DEFAULT("https://www.adserver.example/api/v1/requestAdsAll.json");

	private final String url;

	AdMode(final String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
