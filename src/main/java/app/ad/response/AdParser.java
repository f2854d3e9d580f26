/*
 * Turns the JSON body of an ad server response into an AdPlacement held in adConfig, which callers
 * read through getAdConfig after parseBody runs. A body with an "ad" object yields one
 * Advertisement. That Advertisement carries frequency limits, optional media content, monitor URLs
 * and an optional app to jump to, whose launch intent is built into an AppStateReceiver. Only when
 * "ad" is missing does an "apps" array yield an app-list Advertisement instead. parseArgs turns
 * nested key/value arrays into ExtraArg lists for that launch intent.
 */
package app.ad.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.device2.JsonUtils;

import app.ad.model.AdContent;
import app.ad.model.AdIcon;
import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.model.Advertisement;
import app.ad.model.FreqControl;
import app.ad.model.Monitor;
import app.sdk.core.system.launch.AppStateReceiver;
import app.recommend.view.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析广告响应，生成 {@link AdPlacement}
 */

public class AdParser extends HttpBaseResponse {
    /**
     * Stays null until a body carrying "ad" or "apps" is parsed or setAdConfig is called; a later
     * parse with neither key leaves the earlier value in place.
     */
    public AdPlacement adConfig;

    public AdParser() {
    }

    public void setAdConfig(AdPlacement adConfig) {
        this.adConfig = adConfig;
    }

    public AdPlacement getAdConfig() {
        return adConfig;
    }


    /**
     * Required ad fields are read with org.json get* calls, which throw JSONException when a key
     * is missing or of the wrong type. That exception is swallowed at the end, so parsing simply
     * stops there, while any other Throwable reaches the caller. Because adConfig is replaced
     * before those reads, a failure partway leaves a partly filled placement in it.
     */
    @Override
    public void parseBody(JSONObject body) throws Throwable {

        try {
            String adAppIcon = JsonUtils.optString(body, "appicon");
            String adAppIconMd5 = JsonUtils.optString(body, "appiconmd5");
            JSONObject jsonObj = JsonUtils.optJSONObject(body, "ad");

            JSONArray apps = JsonUtils.optJSONArray(body, "apps");

            if (jsonObj != null) { /* 优先解析广告 */
                adConfig = new AdPlacement();
                adConfig.setAdId(jsonObj.getLong("adid"));
                adConfig.setAdSign(jsonObj.getString("adsign"));
                adConfig.setAdKey(JsonUtils.optString(body, "adkey"));
                // TextUtils.isEmpty is true for null or "", so an "appicon" of "" gives switch 0
                // and any non-empty URL gives 1; the icon object is attached in both cases.
                adConfig.setAppIconSwitch(TextUtils.isEmpty(adAppIcon) ? 0 : 1);
                AdIcon icon = new AdIcon();
                icon.setMd5(adAppIconMd5);
                icon.setUrl(adAppIcon);
                adConfig.setAdIcon(icon);

                Advertisement advertisement = new Advertisement();
                // The advertisement copies the placement's ad id, so both refer to the same
                // "adid".
                advertisement.setAdId(adConfig.getAdId());
                advertisement.setAdFrom(jsonObj.getInt("adfrom"));
                advertisement.setSeconds(jsonObj.getInt("seconds"));
                advertisement.setClickable(jsonObj.getInt("clickable"));
                advertisement.setClickParams(jsonObj.getString("clickparams"));
                advertisement.setIsFullscreen(jsonObj.getInt("isfullscreen"));
                advertisement.setShowAd(jsonObj.getInt("isshowad"));
                advertisement.setSkipTime(jsonObj.getInt("skiptime"));
                advertisement.setUrl(jsonObj.getString("url"));
                advertisement.setAdType(jsonObj.getInt("adtype"));
                advertisement.setAdPosition(jsonObj.getInt("adposition"));

                FreqControl freqControl = new FreqControl();
                // Reads "adid" again with getLong, so the frequency control carries the same id as
                // the placement.
                freqControl.setAdId(jsonObj.getLong("adid"));
                Integer freqType = JsonUtils.optInt(jsonObj, "freqtype");
                freqControl.setDailyFreq(JsonUtils.optInt(jsonObj, "dailyfreq"));
                freqControl.setTotalFreq(JsonUtils.optInt(jsonObj, "totalfreq"));
                // The value read from "freqtype" is stored as the frequency scope.
                freqControl.setFreqScope(freqType);/* 广告频率策略 */
                adConfig.setFreqControl(freqControl);

                // Without a "content" object, setContents is never called on the advertisement;
                // with one, it gets a list holding exactly that single AdContent.
                JSONObject content = JsonUtils.optJSONObject(jsonObj, "content");
                if (content != null) {
                    AdContent acontent = new AdContent();
                    acontent.setAdMediaUrl(JsonUtils.optString(content, "originalurl"));
                    acontent.setMd5(JsonUtils.optString(content, "originalmd5"));
                    acontent.setConverUrl(JsonUtils.optString(content, "coverurl"));
                    acontent.setConverMd5(JsonUtils.optString(content, "covermd5"));
                    acontent.setM3u8Url(JsonUtils.optString(content, "m3u8url"));
                    acontent.setFileLength(JsonUtils.optInt(content, "materialbyte"));
                    List<AdContent> contentList = new ArrayList<AdContent>();
                    contentList.add(acontent);
                    advertisement.setContents(contentList);
                }

                // Monitors are always set, as an empty list when "monitors" is absent; an element
                // that is not an object makes getJSONObject throw, which ends the whole parse.
                List<Monitor> monitors = new ArrayList<Monitor>();
                JSONArray arr = JsonUtils.optJSONArray(jsonObj, "monitors");
                if (arr != null) {
                    for (int i = 0, len = arr.length(); i < len; i++) {
                        JSONObject json = arr.getJSONObject(i);
                        String viewUrl = JsonUtils.optString(json, "viewurl");
                        String clickUrl = JsonUtils.optString(json, "clickurl");
                        Integer macstate = JsonUtils.optInt(json, "macstate");
                        Monitor monitor = new Monitor();
                        monitor.setViewUrl(viewUrl);
                        monitor.setClickUrl(clickUrl);
                        monitor.setStatus(macstate);
                        monitors.add(monitor);
                    }
                }
                adConfig.setMonitors(monitors);

                // The jump target is read with JSONObject.optString, which gives "" rather than
                // null for a missing key.
                JSONObject jumpapp = JsonUtils.optJSONObject(jsonObj, "jumpapp");
                if (jumpapp != null) {
                    AppInfo jumpApp = new AppInfo();
                    jumpApp.setName(jumpapp.optString("appname"));
                    jumpApp.setPackageName(jumpapp.optString("packname"));
                    jumpApp.setMd5(jumpapp.optString("md5"));
                    jumpApp.setDownloadUrl(jumpapp.optString("url"));
                    jumpApp.setLabel(jumpapp.optString("url2"));
                    jumpApp.setFilePath(jumpapp.optString("url3"));
                    jumpApp.setPath(jumpapp.optString("applength"));
                    jumpApp.setUrl(jumpapp.optString("vcode"));
                    jumpApp.setSize(jumpapp.optString("vname"));
                    // The download id is the ad id as text, e.g. adid 42 gives "42".
                    jumpApp.setDownloadId(String.valueOf(adConfig.getAdId()));

                    JSONObject jumpurl = JsonUtils.optJSONObject(jumpapp, "jumpurl");
                    if (jumpurl != null) {
                        AppStateReceiver appRev = new AppStateReceiver();
                        appRev.setFlags(JsonUtils.optInt(jumpurl, "flags"));
                        appRev.setIntentType(JsonUtils.optInt(jumpurl, "intentType"));
                        appRev.setPackageName(JsonUtils.optString(jumpurl, "packageName"));
                        appRev.setStartType(JsonUtils.optInt(jumpurl, "startType"));
                        JSONObject action = JsonUtils.optJSONObject(jumpurl, "actionObject");
                        if (action != null) {
                            AppStateReceiver.ActionSpec actionObject = new AppStateReceiver.ActionSpec();
                            actionObject.setActionString(JsonUtils.optString(action, "actionString"));
                            actionObject.setActionUri(JsonUtils.optString(action, "actionUri"));
                            actionObject.setComponentString(JsonUtils.optString(action, "componentString"));
                            appRev.setActionSpec(actionObject);
                        }
                        // parseArgs returns null for a missing or empty "args" array, so
                        // setExtraArgs is called only when there was at least one entry.
                        List<AppStateReceiver.ExtraArg> extraArgs = parseArgs(JsonUtils.optJSONArray(jumpurl, "args"));
                        if (extraArgs != null) {
                            appRev.setExtraArgs(extraArgs);
                        }
                        // An empty "category" array leaves the receiver's categories unset rather
                        // than set to a zero-length array.
                        JSONArray categoryArray = JsonUtils.optJSONArray(jumpurl, "category");
                        if (categoryArray != null) {
                            int categoryLen = categoryArray.length();
                            if (categoryLen > 0) {
                                String[] categories = new String[categoryLen];
                                for (int i = 0; i < categoryLen; i++) {
                                    categories[i] = categoryArray.getString(i);
                                }
                                appRev.setCategories(categories);
                            }
                        }
                        jumpApp.setReceiver(appRev);
                    }
                    advertisement.setAppEntity(jumpApp);
                }
                adConfig.setAdvertisement(advertisement);
            } else if (apps != null) { /* 解析应用市场广告 */
                adConfig = new AdPlacement();
                Advertisement advertisement = new Advertisement();
                // Every app-list advertisement gets the fixed APP type; its placement gets no ad
                // id, icon, frequency control or monitors.
                advertisement.setAdType(AdType.APP.getValue());
                List<AppInfo> appData = new ArrayList<>();
                // An empty "apps" array still produces a placement whose advertisement has an
                // empty app list.
                for (int i = 0, len = apps.length(); i < len; i++) {
                    JSONObject json = apps.getJSONObject(i);
                    AppInfo app = new AppInfo();
                    app.setIconUrl(json.optString("distributeid"));
                    app.setName(json.optString("title"));
                    app.setVersionName(json.optString("appico"));
                    app.setDownloadUrl(json.optString("url1"));
                    app.setLabel(json.optString("url2"));
                    app.setFilePath(json.optString("url3"));
                    app.setPackageName(json.optString("packname"));
                    app.setPath(json.optString("size"));
                    app.setMd5(json.optString("md5v"));
                    app.setDownloadId(json.optString("appdistribute"));
                    app.setSize(json.optString("appvname"));
                    app.setUrl(json.optString("appvcode"));
                    app.setDescription(json.optString("appchannel"));
                    appData.add(app);
                }

                advertisement.setAppData(appData);
                adConfig.setAdvertisement(advertisement);
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Converts an array of objects with "key", "value" and "vtype" into ExtraArg entries,
     * recursing into any non-empty "bundleValue" array to build nested entries. For example,
     * [{"key":"a","value":"1","vtype":"int"}] gives one ExtraArg with key "a". Returns null for a
     * null or empty array. A non-empty array whose entries all fail still yields an empty list.
     */
    private List<AppStateReceiver.ExtraArg> parseArgs(JSONArray args) {
        if (args != null) {
            int len = args.length();
            if (len > 0) {
                List<AppStateReceiver.ExtraArg> extraArgs = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    // The try wraps each element separately, so a malformed entry, such as one
                    // missing "vtype", is dropped while the rest are kept.
                    try {
                        JSONObject arg = args.getJSONObject(i);
                        AppStateReceiver.ExtraArg var = new AppStateReceiver.ExtraArg();
                        var.setKey(arg.getString("key"));
                        var.setValue(arg.getString("value"));
                        var.setType(arg.getString("vtype"));
                        JSONArray bundleValue = JsonUtils.optJSONArray(arg, "bundleValue");
                        if (bundleValue != null && bundleValue.length() > 0) {
                            if (parseArgs(bundleValue) != null) {
                                var.setBundleValue(parseArgs(bundleValue));
                            }
                        }
                        extraArgs.add(var);
                    } catch (Exception ignored) {

                    }
                }
                return extraArgs;
            }
        }
        return null;
    }
}
