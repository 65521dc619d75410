/* Stand-in for the GameFeat icon-ad SDK, which is not here (see README); AdManager is the app's own. */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.basicinc.gamefeat.android.sdk.core.AdManager;

/** An icon-ad slot: it shows its layout's placeholder, since no ad is served. */
public class GameFeatIconView extends ImageView {
	public GameFeatIconView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/** Registers this slot with the ad manager. */
	public void a(final AdManager manager) {
		manager.addIconView(this);
	}

	public void clear() {}

	public void setAd(final String imgUrl, final String redirectUrl, final String linkType, final String appName,
			final String packageName, final String adId) {}
}
