/*
 * Central ad manager: it keeps one shared instance that asks the server for ad lists, stores the
 * replies in the app's SharedPreferences, fills registered icon views, and reports clicks,
 * impressions and install conversions. setAdTypes stores the ad-type flags and runs initialize,
 * which builds the user agent and either creates and reports a new uuid or fetches ads right away.
 * Conversions follow one path: parseAdLink, parseAdUrl or reportConversionWithPrefix saves a
 * pending entry under the "cpi" key, and reportSavedConversions or retryConversions later sends
 * it. start and stop drive a one-shot Timer that redraws the icons on the handler's thread.
 */
package jp.basicinc.gamefeat.android.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import jp.basicinc.gamefeat.android.sdk.mode.AdMode;
import jp.basicinc.gamefeat.android.sdk.util.EventCollector;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatAppActivity;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
	public String uuid;

	/**
	 * Set by whichever constructor call runs first; getInstance reads it.
	 */
	private static AdManager instance;
	private static int STATE_IDLE = 0;
	private static int STATE_ACTIVE = 1;
	private Context context;

	private AdMode adMode;
	private String siteId;
	private List appList;
	public String userAgent;

	public HttpTask httpTask;
	/**
	 * Cache of installed apps for isPackageInstalled; reportSavedConversions clears it so each
	 * pass reads a fresh list.
	 */
	private List<ApplicationInfo> installedApps;
	private boolean dataLoaded;
	private Calendar lastUpdate;
	private JSONArray iconList;
	private Calendar iconTime;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Delay before the icon refresh, in seconds; it starts at 30 and setIntervalSeconds never lets
	 * it drop below 10.
	 */
	private int intervalSeconds;

	private int currentIndex;

	/**
	 * Fields declared further down (running, iconMode, initialized, firstRequest, iconViews) get
	 * their start values here as well.
	 */
	public AdManager() {
		// singleton.
		adMode = AdMode.DEFAULT;
		userAgent = "";
		httpTask = null;

		// init variables
		dataLoaded = false;
		appList = null;
		lastUpdate = null;
		iconList = null;
		iconTime = null;
		intervalSeconds = 30;
		currentIndex = -1;

		timer = null;
		timerTask = null;
		running = false;
		iconMode = false;
		initialized = false;
		firstRequest = true;

		// Only the first instance built becomes the shared one; later direct constructions work on
		// their own and do not replace it.
		if (instance == null) {
			instance = this;
		}
		this.iconViews = new ArrayList<GameFeatIconView>();
	}

	/**
	 * Creates the instance lazily and sets its context only then; later calls keep the first
	 * context until attachContext or setAdTypes changes it.
	 */
	public static AdManager getInstance(final Context context) {
		if (instance == null) {
			instance = new AdManager();
			instance.setContext(context);
		}
		return instance;
	}

	/**
	 * Writes one pending conversion under the package id in the "cpi" JSON, replacing any earlier
	 * entry for that package.
	 */
	private void saveConversion(final String pid, final String adId) {
		JSONObject cvList = this.getConversionJson();
		if (cvList == null) {
			cvList = new JSONObject();
		}
		try {
			// delete old conversion
			if (cvList.has(pid)) {
				cvList.remove(pid);
			}
			final JSONObject data = new JSONObject();
			data.put("ad_id", adId);
			// The entry expires 24 hours after saving: 1000 * 60 * 60 * 24 = 86,400,000 ms.
			data.put("expire", System.currentTimeMillis() + 1000 * 60 * 60 * 24);
			// A cv_time of 0 means no report has failed yet; ConversionCallback.onFailure stamps a
			// real time, and retryConversions only resends entries with one.
			data.put("cv_time", 0);
			cvList.put(pid, data);
			final SharedPreferences.Editor editor = this.getPreferences().edit();
			editor.putString("cpi", cvList.toString());
			editor.commit();
		} catch (Exception e) {}
	}

	/**
	 * The third argument is the stored cv_time; when it is 0 the current time is sent instead, so
	 * a retry keeps its first failure time.
	 */
	private void reportConversion(final String pid, final String adId, final long expire) {
		final String url;
		final HttpTask report = new HttpTask(new ConversionCallback(this, pid, expire));
		final long cvtime;
		if (expire == 0) {
			cvtime = System.currentTimeMillis();
		} else {
			cvtime = expire;
		}
		// The prefix picks the endpoint and is removed from the id sent: "ad_popup_12" goes to the
		// popup URL with ad_id=12, and an id with neither prefix goes to the plain URL unchanged.
		if (adId.startsWith("ad_popup_")) {
			final String ad_id = adId.replace("ad_popup_", "");
			url = this.URL_REPORT_POPUP_CONVERSION + "?pid=" + pid + "&uuid=" + this.uuid + "&site_id=" + this.siteId + "&ad_id=" + ad_id + "&cv_time=" + cvtime;
		} else if (adId.startsWith("ad_icon_")) {
			final String ad_id = adId.replace("ad_icon_", "");
			url = this.URL_REPORT_ICON_CONVERSION + "?pid=" + pid + "&uuid=" + this.uuid + "&site_id=" + this.siteId + "&ad_id=" + ad_id + "&cv_time=" + cvtime;
		} else {
			url = this.URL_REPORT_CONVERSION + "?pid=" + pid + "&uuid=" + this.uuid + "&site_id=" + this.siteId + "&ad_id=" + adId + "&cv_time=" + cvtime;
		}
		report.execute(url);
	}

	/**
	 * Builds the ad request from the stored type flags, the icon view count, the uuid, the site id
	 * and the stored impression data, then hands the reply to AdRequestCallback.
	 */
	private void requestAds(final String currentAdMode, final AdListener listener) {
		final SharedPreferences sp = this.getPreferences();
		final int useCustom = sp.getBoolean("useCustom", false)?1:0;
		final int useIcon = sp.getBoolean("useIcon" , false)?1:0;
		final int usePopup = sp.getBoolean("usePopup" , false)?1:0;
		String optionalUrl = "";

		// The count parameter is added only when at least one icon view is registered.
		final int icons = iconViews.size();
		if (0 < icons) {
			optionalUrl += "&count="+icons;
		}

		// get uuid
		if (this.getSavedUuid() != null && this.getSavedUuid().length() != 0) {
			this.uuid = this.getSavedUuid();
		} else {
			this.uuid = findUuidFromOtherApps();
			this.saveUuid(this.uuid);
		}

		// get site id
		this.loadSiteId();
		this.siteId = this.getSiteId();

		final JSONObject imp = getImpJson();
		String imp_icon = "";
		String imp_custom = "";
		String imp_self_popup = "";
		String imp_icon_popup = "";
		String imp_popup = "";
		String imp_icon_self = "";
		int tmpFirstRequest = 0;

		try {
			// Mode strings are compared with ==. When currentAdMode is null, as when
			// fetchAds(null) is used, no branch matches and every impression parameter stays
			// empty.
			if (currentAdMode == "Icons") {
				final JSONObject icons_imp = imp.getJSONObject(currentAdMode);
				imp_icon = icons_imp.getString("imp_icon");
				imp_icon_self = icons_imp.getString("imp_icon_self");
			} else if (currentAdMode == "Popups") {
				final JSONObject popups_imp = imp.getJSONObject(currentAdMode);
				imp_icon_popup = popups_imp.getString("imp_icon");
				imp_self_popup = popups_imp.getString("imp_popup_self");
				imp_popup = popups_imp.getString("imp_popup");
			} else if (currentAdMode == "Customs") {
				imp_custom = imp.getString(currentAdMode);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// isFirstRequest is 1 only on this instance's first request; the flag is cleared right
		// away for later calls.
		if (firstRequest) {
			tmpFirstRequest = 1;
		}
		firstRequest = false;
		optionalUrl += "&" + String.format("popup=%s&icon_popup=%s&self_popup=%s&icon=%s&self_icon=%s&custom=%s&isFirstRequest=%d",
				imp_popup, imp_icon_popup, imp_self_popup, imp_icon, imp_icon_self, imp_custom, tmpFirstRequest);

		final HttpTask request = new HttpTask(new AdRequestCallback(this, listener));
		request.execute(URL_REQUEST_ADS_ALL + "?uuid=" + this.uuid + "&site_id=" + this.siteId + "&useCustom=" + useCustom + "&useIcon=" + useIcon + "&usePopup=" + usePopup + optionalUrl, this.getUserAgent());
	}

	/**
	 * Sends the uuid and type flags; ReportCallback stores the ad data in the reply, as a normal
	 * ad request does.
	 */
	private void reportUuid(final AdListener listener) {
		final SharedPreferences sp = this.getPreferences();
		final int useCustom = sp.getBoolean("useCustom", false)?1:0;
		final int useIcon = sp.getBoolean("useIcon" , false)?1:0;
		final int usePopup = sp.getBoolean("usePopup" , false)?1:0;
		final ReportCallback callback = new ReportCallback(this, listener);
		final HttpTask request = new HttpTask(callback);
		request.execute(URL_REPORT_UUID + "?uuid=" + this.uuid + "&site_id=" + this.siteId + "&useCustom=" + useCustom + "&useIcon=" + useIcon + "&usePopup=" + usePopup, this.getUserAgent());
	}


	/**
	 * SDKを初期化
	 */
	private void initialize(final Context context) {
		// init
		this.setContext(context);
		// Marked initialized before any later step can fail, so start will use the timer path from
		// then on.
		this.initialized = true;

		// get siteId
		try {
			this.loadSiteId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ua = "";

		// get uuid
		this.uuid = this.getSavedUuid();

		// user agent
		ua += this.defaultUserAgent();
		try {
			final TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			ua += "Operator="+tManager.getSimOperator()+"; ";
			ua += "OperatorName="+tManager.getSimOperatorName()+"; ";
			ua += "PhoneType="+tManager.getPhoneType()+"; ";
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.userAgent = ua;
		this.saveUserAgent(ua);
		// Tries other apps' saved uuid only when none was found in this app's preferences.
		if (this.hasUuid() == false) {
			this.uuid = this.findUuidFromOtherApps();
		}

		// uuid取得
		if (EventCollector.isAvailable(context)) {
			// Without a uuid, a new one is generated and reported; otherwise ads are fetched at
			// once.
			if (this.hasUuid() == false) {
				this.generateUuid();
			} else {
				this.fetchAds(null);
			}
		}
	}

	private void setContext(final Context context) {
		this.context = context;
	}

	private void saveUserAgent(final String useragentString) {
		final SharedPreferences.Editor editor = this.getPreferences().edit();
		editor.putString("useragent", useragentString);
		editor.commit();
	}

	/**
	 * 広告データフェッチ
	 */
	private void fetchAds(final String callback) {
		// 広告データ取得
		this.requestAds(callback, new AdsFetchListener(this));
	}

	private void saveUuid(final String uuid) {
		final SharedPreferences.Editor editor = this.getPreferences().edit();
		editor.putString("uuid", uuid);
		editor.commit();
	}

	/**
	 * All four sections must be in the reply; if any is missing or malformed, the exception
	 * happens before the first write, so nothing is stored and the icon list stays as it was.
	 */
	final void saveAdData(final String jsonString) {
		try {
			final JSONObject json = new JSONObject(jsonString);
			final JSONArray customs = json.getJSONArray("Customs");
			final JSONArray icons = json.getJSONArray("Icons");
			final JSONObject popups = json.getJSONObject("Popups");
			final JSONObject imp = json.getJSONObject("Imp");
			final SharedPreferences sp = this.getPreferences();
			sp.edit().putString("json_customs", customs.toString()).commit();
			sp.edit().putString("json_icons", icons.toString()).commit();
			sp.edit().putString("json_popups", popups.toString()).commit();
			sp.edit().putString("json_imp", imp.toString()).commit();

			setIconList(icons);
		} catch (JSONException e) {}
	}

	/**
	 * Returns null when the package context or its preferences can't be opened; the callers skip
	 * such packages.
	 */
	private SharedPreferences getPackageSharedPreferences(final String targetPackage) {
		SharedPreferences sp = null;
		try {
			// Reads a preferences file whose name follows this SDK's "gamefeat_sdk_" plus package
			// pattern inside the other package.
			final Context ctx = this.context.createPackageContext(targetPackage,Context.CONTEXT_RESTRICTED);
			sp = ctx.getSharedPreferences("gamefeat_sdk_"+targetPackage, Context.MODE_PRIVATE);
		} catch (Exception e) {}
		return sp;
	}

	private static String defaultUserAgent() {
		return "Andorid; GameFeatSDK; " + android.os.Build.MODEL+"; API LEVEL " + android.os.Build.VERSION.SDK_INT + "; ";
	}

	/**
	 * Makes a 32-character hex uuid by dropping the dashes, saves it, then reports it to the
	 * server.
	 */
	private void generateUuid() {
		this.uuid = UUID.randomUUID().toString().replace("-", "");
		this.saveUuid(this.uuid);
		this.reportUuid(new UuidReportListener(this));
	}

	private String getSavedUuid() {
		final SharedPreferences sp = this.getPreferences();
		// Returns an empty string, not null, when nothing is saved.
		return sp.getString("uuid", "");
	}

	private JSONObject getImpJson() {
		JSONObject imp_json = new JSONObject();
		try {
			final SharedPreferences sp = this.getPreferences();
			// When nothing is stored or it doesn't parse, the JSONException is ignored and the
			// empty object made above is returned.
			imp_json = new JSONObject(sp.getString("json_imp", ""));
		} catch (JSONException e) {}
		return imp_json;
	}

	final Boolean isIconEnabled() {
		final SharedPreferences sp = this.getPreferences();
		return sp.getBoolean("useIcon", false);
	}

	/**
	 * Walks the installed apps in the order the package manager gives them and stops at the first
	 * non-empty saved uuid; it returns an empty string when there is none.
	 */
	private String findUuidFromOtherApps() {
		String uuid = "";
		final List<ApplicationInfo> packages = this.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

		for (final ApplicationInfo info : packages) {
			String pkgName = info.packageName;
			final SharedPreferences sp = this.getPackageSharedPreferences(pkgName);
			if (sp == null) {
				continue;
			}
			final String temp = sp.getString("uuid", "");
			if (temp.length() != 0) {
				uuid = temp;
				break;
			}
		}
		return uuid;
	}

	/**
	 * Returns null when nothing is stored or it doesn't parse; every caller shown swaps in an
	 * empty JSONObject.
	 */
	final JSONObject getConversionJson() {
		final SharedPreferences sp = this.getPreferences();
		JSONObject  cv_json = null;
		try {
			cv_json = new JSONObject(sp.getString("cpi", ""));
		} catch (Exception e) {}
		return cv_json;
	}

	/**
	 * Needs the context to be set first; the file name is "gamefeat_sdk_" followed by this app's
	 * package name.
	 */
	final SharedPreferences getPreferences() {
		return this.context.getSharedPreferences("gamefeat_sdk_"+context.getPackageName(), Context.MODE_PRIVATE);
	}

	// 広告アイコンのインプレッション報告
	private void reportIconImpression() {
		// get site id
		this.loadSiteId();
		this.siteId = this.getSiteId();
		final HttpTask task = new HttpTask(new IconImpCallback(this));
		task.execute(URL_REPORT_ICON_MEDIA_IMP + "?site_id=" + this.siteId, this.getUserAgent());
	}

	public String getUserAgent() {
		final SharedPreferences sp = this.getPreferences();
		// Falls back to the device-only agent string until initialize has saved a full one.
		return sp.getString("useragent", defaultUserAgent());
	}

	public void setIntervalSeconds(final int seconds) {
		// Clamps to a minimum of 10: 5 becomes 10, 45 stays 45.
		this.intervalSeconds = seconds<10?10:seconds;
	}

	public void openUrl(final Context context, final String url) {
		final Uri uri = Uri.parse(url);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets a context that isn't an Activity start the view intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		context.startActivity(intent);
	}

	/**
	 * The click is reported before the store page opens; any exception, including a failed
	 * activity start, is silently ignored.
	 */
	public void openMarket(final Context context, final AdLink info) {
		try {
			this.reportClick(info);
			this.openUrl(context, "market://details?id=" + info.getPid().toString());
		} catch (Exception e) {}
	}

	public void openAdLink(final Context context, final AdLink info, final String url) {
		try {
			this.reportClick(info);
			this.openUrl(context, url);
		} catch (Exception e) {}
	}

	/**
	 * The flags are written before initialize, because initialize may fetch ads at once and
	 * requestAds reads them.
	 */
	public void setAdTypes(final Context context, final boolean useCustom, final boolean useIcon, final boolean usePopup) {
		this.attachContext(context);
		final SharedPreferences sp = this.getPreferences();
		sp.edit().putBoolean("useCustom", useCustom).commit();
		sp.edit().putBoolean("useIcon", useIcon).commit();
		sp.edit().putBoolean("usePopup", usePopup).commit();
		this.initialize(context);
	}

	/**
	 * Only saves the prefixed entry; it is sent later by reportSavedConversions.
	 */
	public void reportConversionWithPrefix(final String pid, final String adId, final String prefix) {
		final String ad_id = prefix+adId;
		this.saveConversion(pid, ad_id);
	}

	public void setIconTime(final Calendar iconTime) {
		this.iconTime = iconTime;
	}

	public void reportClick(final AdLink link) {
		final String url = URL_REPORT_CLICK + "?pid=" + link.getPid() + "&uuid=" + this.uuid + "&site_id=" + this.siteId + "&ad_id=" + link.getAdId();
		final HttpTask task = new HttpTask(new ClickCallback(this));
		task.execute(url);
	}

	public void sendRequest(final ResponseCallback callback, final String url) {
		final HttpRequest req = new HttpRequest(callback);
		req.execute(url);
	}


	public void setAdMode(final AdMode mode) {
		this.adMode = mode;
	}

	// icon
	private List<GameFeatIconView> iconViews;
	public void addIconView(final GameFeatIconView iconView) {
		// At most 20 views are kept; any more are silently ignored.
		if (this.iconViews.size() < 20) {
			this.iconViews.add(iconView);
		}
	}

	private final String URL_REPORT_UUID = "https://www.adserver.example/api/v1/reportUUID.json";
	private final String URL_REQUEST_ADS_ALL = "https://www.adserver.example/api/v1/requestAdsAll.json";
	private final String URL_REPORT_CONVERSION = "https://www.adserver.example/api/v1/reportCv/";
	private final String URL_REPORT_POPUP_CONVERSION = "https://www.adserver.example/api/v1/reportPopupCv/";
	private final String URL_REPORT_ICON_CONVERSION = "https://www.adserver.example/api/v1/reportIconCv/";
	private final String URL_REPORT_CLICK = "https://www.adserver.example/api/v1/reportClick/";
	private final String URL_REPORT_ICON_MEDIA_IMP = "https://www.adserver.example/api/v1/reportIconMediaImp.json";

	Boolean running;
	private Boolean iconMode;
	private Boolean initialized;
	private Boolean firstRequest;
	Handler handler;

	public void setIconList(final JSONArray icons) {
		this.setIconTime(Calendar.getInstance());
		this.iconList = icons;
	}


	/**
	 * True unless the URL starts with the custom scheme; a scheme found later in the string still
	 * counts as not matching.
	 */
	public boolean isNotGameFeatScheme(final String url) {
		final String scheme = "gamefeat://";
		int result = url.indexOf(scheme);
		return result != 0;
	}

	/**
	 * Returns the value of the first "url" query parameter, or an empty string when it is missing
	 * or the URL can't be parsed.
	 */
	public String extractUrlParam(final String url) {
		String redirectUrl = "";
		try {
			final URI uri = new URI(url);
			final List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
			for (final NameValuePair p : params) {
				if (p.getName().compareTo("url") == 0) {
					redirectUrl = p.getValue();
					break;
				}
			}
		} catch (Exception e) {}
		return redirectUrl;
	}

	public void attachContext(final Context context) {
		this.setContext(context);
	}

	public void launchApp(final Context context, final String packageName) {
		final PackageManager pm = context.getPackageManager();
		final Intent intent = pm.getLaunchIntentForPackage(packageName);
		context.startActivity(intent);
	}

	/**
	 * Needs a thread with a Looper, because the Handler is created on the calling thread.
	 */
	public void showIcons(final JSONArray icon) {
		final Handler handler = new Handler();
		int n = 0;
		for (final GameFeatIconView iconView : this.iconViews) {
			iconView.clear();
			// Views past the end of the list, or with a malformed entry, stay cleared.
			if (n < icon.length()) {
				try {
					final String imgUrl = icon.getJSONObject(n).getString("app_icon_url");
					final String redirectUrl = icon.getJSONObject(n).getString("redirect_url");
					final String appName = icon.getJSONObject(n).getString("app_name");
					final String linkType = icon.getJSONObject(n).getString("link_type");
					final String packageName = icon.getJSONObject(n).getString("package_name");
					final String adId = icon.getJSONObject(n).getString("ad_id");
					handler.post(new IconClickTask(this, iconView, imgUrl, redirectUrl, linkType, appName, packageName, adId));
				} catch (Exception e) {}
			}
			n++;
		}
		// Asks for the next batch right after drawing; iconMode becomes true once startTimer has
		// run, and it then asks for "Icons" instead of "Popups".
		this.requestAds(this.iconMode?"Icons":"Popups", new IconAdsListener(this));
	}

	/**
	 * Reloads the saved uuid into the field as a side effect when the field is empty.
	 */
	public boolean hasUuid() {
		if (this.uuid == null || this.uuid.length() == 0) {
			this.uuid = this.getSavedUuid();
			if (this.uuid == null || this.uuid.length() == 0) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Uses the URL of the current AdMode, DEFAULT unless setAdMode changed it.
	 */
	public String buildRequestUrl() {
		return this.adMode.getUrl() + "?uuid=" + this.uuid + "&site_id=" + this.siteId;
	}


	/**
	 * CPIの計測タグに付与されているurlをパースします。
	 * 値はsharedPreferenceに保存され、あとにパッケージインストール判別時に計測をするために使われます。
	 */
	public AdLink parseAdLink(final String url) {
		String pid = "";
		String ad_id = "";
		final String scheme = "gamefeat://";
		final int result = url.indexOf(scheme);
		// Parses the query and saves a conversion only when the URL starts with the custom scheme;
		// otherwise an AdLink with empty ids is returned and nothing is saved.
		if (result == 0) {
			try {
				final URI uri = new URI(url);
				final List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
				for (final NameValuePair p : params) {
					if (p.getName().compareTo("ad_id") == 0) {
						ad_id = p.getValue();
					} else if (p.getName().compareTo("id") == 0) {
						pid = p.getValue();
					}
				}
				// Saves even when a parameter is missing, using an empty string for it.
				this.saveConversion(pid, ad_id);

			} catch (Exception e) {}
		}
		return new AdLink(pid, ad_id);
	}

	public void openAppActivity(final Context context) {
		context.startActivity(new Intent(context,GameFeatAppActivity.class));
	}

	/**
	 * Like parseAdLink but without the scheme check, so any parsable URL saves a conversion.
	 */
	public AdLink parseAdUrl(final String url) {
		String pid = "";
		String ad_id = "";
		try {
			final URI uri = new URI(url);
			final List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8");
			for (final NameValuePair p : params) {
				if (p.getName().compareTo("ad_id") == 0) {
					ad_id = p.getValue();
				} else if (p.getName().compareTo("id") == 0) {
					pid = p.getValue();
				}
			}
			this.saveConversion(pid, ad_id);
		} catch (Exception e) {}
		return new AdLink(pid, ad_id);
	}

	/**
	 * CPIの計測がまだ行われていないcvタグをプリファレンスより取り出し、
	 * 該当パッケージがインストールされていれば計測を報告します。
	 * 有効期限を過ぎたものは削除します。
	 */
	public void reportSavedConversions() {
		// For each saved package that is now installed, an unexpired entry is sent and an expired
		// one is removed; entries for packages that are not installed are kept unchanged.
		JSONObject cvs = this.getConversionJson();
		if (cvs == null) {
			cvs = new JSONObject();
		}
		// Clearing the cache makes isPackageInstalled read the installed list again on this pass.
		this.installedApps = null;
		final Iterator<String> it = cvs.keys();
		while (it.hasNext()) {
			final String pid = it.next();
			this.log("JSON_LOOP:"+pid);
			if (!this.isPackageInstalled(pid)) {
				continue;
			}
			try {
				final JSONObject cv = cvs.getJSONObject(pid);
				if (System.currentTimeMillis() < cv.getLong("expire")) {
					this.reportConversion(pid, cv.getString("ad_id"), cv.getLong("cv_time"));
				} else {
					this.log("TIME_OVER");
					// Removing through the iterator deletes the key from cvs, and it drops out of
					// the write below.
					it.remove();
				}
			} catch (Exception e) {}
		}
		// The filtered JSON is written back after the loop; success callbacks that finish later
		// edit the stored copy again.
		final SharedPreferences.Editor editor = this.getPreferences().edit();
		editor.putString("cpi", cvs.toString());
		editor.commit();
	}

	/**
	 * Resends only entries whose earlier report failed (cv_time > 0), with no expiry or install
	 * check.
	 */
	public void retryConversions() {
		JSONObject cvs = this.getConversionJson();
		if (cvs == null) {
			cvs = new JSONObject();
		}
		final Iterator<String> it = cvs.keys();
		while (it.hasNext()) {
			final String pid = it.next();
			try {
				final JSONObject cv = cvs.getJSONObject(pid);
				if (cv.getLong("cv_time") > 0) {
					this.reportConversion(pid, cv.getString("ad_id"), cv.getLong("cv_time"));
				}
			} catch (Exception e) {}
		}
	}

	public boolean isPackageInstalled(final String packageName) {
		// Loads the installed app list once and reuses it until reportSavedConversions clears it.
		if (this.installedApps == null) {
			this.installedApps = this.context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		}
		for (final ApplicationInfo packageInfo : this.installedApps) {
			if (packageInfo.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	public void loadSiteId() {
		try {
			final ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the site id from the app's manifest meta-data; if it is missing, the exception
			// is ignored and siteId keeps its old value.
			this.siteId = ai.metaData.get("gamefeat_site_id").toString();
		} catch (Exception e) {}
	}

	public void setSiteId(final String siteId) {
		this.siteId = siteId;
	}

	public String getSiteId() {
		return this.siteId;
	}

	public void log(final String message) {}

	public JSONArray getIconList() {
		JSONArray icons = new JSONArray();
		try {
			final SharedPreferences sp = this.getPreferences();
			// Returns an empty array when no icons are stored or the stored text doesn't parse.
			icons = new JSONArray(sp.getString("json_icons", ""));
		} catch (JSONException e) {}
		return icons;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	protected void startTimer() {
		if (this.handler == null) {
			// The handler is bound to the thread of the first startTimer call;
			// IconRefreshTimerTask posts to it.
			this.handler = new Handler();
		}
		this.stopTimer();
		this.iconMode = true;
		this.timer = new Timer(false);
		this.timerTask = new IconRefreshTimerTask(this);
		// Runs once, not repeating: with the default of 30 seconds the refresh fires after 30,000
		// ms.
		this.timer.schedule(this.timerTask, this.intervalSeconds*1000);
	}

	protected void stopTimer() {
		// A null timerTask means no timer is running, so there is nothing to cancel.
		if (this.timerTask != null) {
			this.timerTask.cancel();
			this.timer.purge();
			this.timer.cancel();
			this.timerTask = null;
		}
	}

	public void start() {
		this.running = true;
		// Before initialization the stored icons are drawn at once; after it, drawing waits for
		// the timer.
		if (!this.initialized) {
			this.showIcons(this.getIconList());
		} else {
			this.startTimer();
		}
		// The icon impression is reported on every start, on either path.
		this.reportIconImpression();
	}

	public void stop() {
		this.stopTimer();
		this.running = false;
	}

}
