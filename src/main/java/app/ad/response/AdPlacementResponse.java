/*
 * Turns the server's ad placement reply into model objects. parseBody first reads the ad key and
 * app icon fields, then builds one AdPlacement per entry of "placements", each with its Monitor
 * list and FreqControl, then one Advertisement per entry of "ads", each with its AdContent list.
 * Placements and ads are linked only through the adid values they carry. Callers read the result
 * from the public fields and getters after parseBody has run, and isSuccess2 reports on the code
 * last written by setCode.
 */
package app.ad.response;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.AdContent;
import app.ad.model.AdPlacement;
import app.ad.model.Advertisement;
import app.ad.model.FreqControl;
import app.ad.model.Monitor;
import app.device2.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPlacementResponse extends HttpBaseResponse {
    public static final String TAG = AdPlacementResponse.class.getSimpleName();




    public String adKey;
    public String appIcon;
    public String appIconMd5;
    public List<AdPlacement> placements;
    public List<Advertisement> ads;
    public int code2;
    /**
     * Success means code2 equals zero; setCode is the method that writes code2, so this reflects
     * the last value passed to it.
     */
    public boolean isSuccess2() {
        return code2 == 0;
    }

    public void setCode(int code) {
        this.code2 = code;
    }

    public void setAppIconMd5(String appIconMd5) {
        this.appIconMd5 = appIconMd5;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getAppIconMd5() {
        return appIconMd5;
    }

    public List<Advertisement> getAds() {
        return ads;
    }

    public List<AdPlacement> getPlacements() {
        return placements;
    }

    public void setAds(List<Advertisement> ads) {
        this.ads = ads;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setPlacements(List<AdPlacement> placements) {
        this.placements = placements;
    }

    @Override
    public void parseBody(JSONObject response) throws Throwable {
        try {
            // The top-level ad key is also stamped onto every parsed placement, so it has to be
            // read before the placement loop below.
            adKey = JsonUtils.optString(response, "adkey");
            appIcon = JsonUtils.optString(response, "appicon");
            appIconMd5 = JsonUtils.optString(response, "appiconmd5");
            //parse placements
            placements = new ArrayList<>();
            JSONArray placementArray = JsonUtils.optJSONArray(response, "placements");
            // One clock read serves the whole loop, so every per-entry time below is derived from
            // a single base value.
            long timeStamp = System.currentTimeMillis();
            if (placementArray != null) {
                int size = placementArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject json = placementArray.getJSONObject(i);
                    if (json != null) {
                        AdPlacement cpmPlacement = new AdPlacement();
                        Long placementid = JsonUtils.optLong(json, "placementid");
                        cpmPlacement.setPlacementId(placementid);
                        cpmPlacement.setAdKey(adKey);
                        Long adid = JsonUtils.optLong(json, "adid");
                        cpmPlacement.setAdId(adid);
                        // The source package name comes from the ad manager singleton, not from
                        // the reply, so all placements of one reply carry the same value.
                        cpmPlacement.setFromPackageName(DalsariaAdManager.getInstance().getPackageName());
                        // Each placement's time is the base minus its array index: with a base of
                        // 1000, the first three entries get 1000, 999 and 998. The values are
                        // therefore distinct within one reply and fall with array position.
                        cpmPlacement.setPTime(timeStamp - i);
                        cpmPlacement.setAppIconSwitch(JsonUtils.optInt(json, "appiconSwitch"));
                        cpmPlacement.setAdSign(JsonUtils.optString(json, "adsign"));
                        cpmPlacement.setExpireTime(JsonUtils.optLong(json, "expiry"));

                        // Every monitor inherits the placement id and ad id of its enclosing
                        // entry; a missing "monitors" array leaves an empty, non-null list on the
                        // placement.
                        List<Monitor> monitors = new ArrayList<>();
                        JSONArray monitorsArray = JsonUtils.optJSONArray(json, "monitors");
                        if (monitorsArray != null) {
                            int monitorsSize = monitorsArray.length();
                            for (int j = 0; j < monitorsSize; j++) {
                                JSONObject jsonObject = monitorsArray.getJSONObject(j);
                                String viewUrl = JsonUtils.optString(jsonObject, "viewurl");
                                String clickUrl = JsonUtils.optString(jsonObject, "clickurl");
                                Monitor monitor = new Monitor();
                                monitor.setPlacementId(placementid);
                                monitor.setAdId(adid);
                                monitor.setViewUrl(viewUrl);
                                monitor.setClickUrl(clickUrl);
                                monitors.add(monitor);
                            }
                        }
                        cpmPlacement.setMonitors(monitors);

                        // The frequency limits are keyed by ad id, not placement id, and freqtype
                        // is written twice: once as the FreqControl scope and once on the
                        // placement itself.
                        FreqControl freqControl = new FreqControl();
                        freqControl.setAdId(adid);
                        Integer freqType = JsonUtils.optInt(json, "freqtype");
                        Integer dailyfreq = JsonUtils.optInt(json, "dailyfreq");
                        Integer totalfreq = JsonUtils.optInt(json, "totalfreq");
                        freqControl.setDailyFreq(dailyfreq);
                        freqControl.setTotalFreq(totalfreq);
                        freqControl.setFreqScope(freqType);

                        cpmPlacement.setFreqControl(freqControl);
                        cpmPlacement.setFreqScope(freqType);
                        placements.add(cpmPlacement);

                    }
                }
            }
            //parse ads
            JSONArray adsArray = JsonUtils.optJSONArray(response, "ads");
            if (adsArray != null) {
                // A fresh list replaces any earlier ads only when the array exists in this reply.
                ads = new ArrayList<>();
                int size = adsArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject adObject = adsArray.getJSONObject(i);
                    if (adObject != null) {
                        // This ad id is copied into each AdContent below, so content items can be
                        // matched back to their ad and to placements that carry the same adid.
                        Long adid = JsonUtils.optLong(adObject, "adid");
                        Advertisement ad = new Advertisement();
                        ad.setAdId(adid);
                        Integer adtype = JsonUtils.optInt(adObject, "adtype");
                        ad.setAdType(adtype);
                        String settlement = JsonUtils.optString(adObject, "settlement");
                        ad.setSettlement(settlement);
                        Integer seconds = JsonUtils.optInt(adObject, "seconds");
                        ad.setSeconds(seconds);
                        Long opendate = JsonUtils.optLong(adObject, "opendate");
                        ad.setOpenDate(opendate);
                        Long closedate = JsonUtils.optLong(adObject, "closedate");
                        ad.setCloseDate(closedate);
                        Integer clickable = JsonUtils.optInt(adObject, "clickable");
                        ad.setClickable(clickable);
                        String clickparams = JsonUtils.optString(adObject, "clickparams");
                        ad.setClickParams(clickparams);
                        Integer isfullscreen = JsonUtils.optInt(adObject, "isfullscreen");
                        ad.setIsFullscreen(isfullscreen);
                        Integer isShowAd = JsonUtils.optInt(adObject, "isshowad");
                        ad.setShowAd(isShowAd);
                        Integer skipTime = JsonUtils.optInt(adObject, "skiptime");
                        ad.setSkipTime(skipTime);
                        String url = JsonUtils.optString(adObject, "url");
                        ad.setUrl(url);
                        Integer adPosition = JsonUtils.optInt(adObject, "adposition");
                        ad.setAdPosition(adPosition);
                        Integer adFrom = JsonUtils.optInt(adObject, "adfrom");
                        ad.setAdFrom(adFrom);
                        // When "content" is missing, the ad is kept with an empty content list.
                        JSONArray contentArray = JsonUtils.optJSONArray(adObject, "content");
                        List<AdContent> contents = new ArrayList<>();
                        if (contentArray != null) {
                            int contentSize = contentArray.length();
                            for (int j = 0; j < contentSize; j++) {
                                JSONObject contentObject = contentArray.getJSONObject(j);
                                AdContent adContent = new AdContent();
                                // Each content item repeats the ad id and ad type of its parent ad
                                // rather than reading them from the content object.
                                adContent.setAdId(adid);
                                adContent.setAdType(adtype);
                                adContent.setAdMediaUrl(JsonUtils.optString(contentObject, "originalurl"));//素材下载地址
                                adContent.setMd5(JsonUtils.optString(contentObject, "originalmd5"));
                                adContent.setConverUrl(JsonUtils.optString(contentObject, "coverurl"));
                                adContent.setConverMd5(JsonUtils.optString(contentObject, "covermd5"));
                                adContent.setM3u8Url(JsonUtils.optString(contentObject, "m3u8url"));
                                // Depends on setCloseDate having run above; each content item
                                // takes the ad's closing date as its own close time.
                                adContent.setCloseTime(ad.getCloseDate());
                                adContent.setFileLength(JsonUtils.optInt(contentObject, "materialbyte"));
                                contents.add(adContent);
                            }
                        }
                        ad.setContents(contents);
                        ads.add(ad);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
