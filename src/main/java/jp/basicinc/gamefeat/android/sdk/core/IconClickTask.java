/*
 * Posted through a Handler by AdManager.showIcons, and runs on that handler's thread to give one
 * icon view the image URL, redirect URL, link type, app name, package name and ad id of one entry
 * in the icon list.
 */
package jp.basicinc.gamefeat.android.sdk.core;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

class IconClickTask implements Runnable {
	final AdManager manager;
	final private String imgUrl;
	final private String redirectUrl;
	final private String linkType;
	final private String appName;
	final private String packageName;
	final private String adId;

	private final GameFeatIconView iconView;

	IconClickTask(AdManager manager, final GameFeatIconView iconView, final String imgUrl, final String redirectUrl, final String linkType, final String appName, final String packageName, final String adId) {
		this.manager = manager;
		this.iconView = iconView;
		this.imgUrl = imgUrl;
		this.redirectUrl = redirectUrl;
		this.linkType = linkType;
		this.appName = appName;
		this.packageName = packageName;
		this.adId = adId;
	}

	@Override
	public void run() {
		this.iconView.setAd(this.imgUrl, this.redirectUrl, this.linkType, this.appName, this.packageName, this.adId);
	}
}
