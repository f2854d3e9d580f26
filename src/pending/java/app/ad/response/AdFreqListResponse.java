/*
 * Parses a frequency-list reply into RequestStats objects. parseBody reads "adkey", then walks the
 * "ad" array, copying each optional integer field into a fresh RequestStats only when it is
 * present, and collecting the "viewUrl" strings. adConfigs is reset to a new list on every call,
 * so a repeated parse replaces earlier results.
 */
package app.ad.response;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.RequestStats;
import app.device2.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdFreqListResponse extends HttpBaseResponse {
    public List<RequestStats> adConfigs;
    public String adKey;

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdConfigs(List<RequestStats> adConfigs) {
        this.adConfigs = adConfigs;
    }

    public List<RequestStats> getAdConfigs() {
        return adConfigs;
    }

    @Override
    public void parseBody(JSONObject response) throws Throwable {
        adKey = JsonUtils.optString(response, "adkey");
        adConfigs = new ArrayList<>();
        // The array key here is the singular "ad"; a reply without it yields an empty, non-null
        // adConfigs.
        JSONArray ads = JsonUtils.optJSONArray(response, "ad");
        if (ads != null) {
            // Entries for which getJSONObject returns null are skipped, and the loop moves on to
            // the next index.
            for (int i = 0; i < ads.length(); i++) {
                JSONObject json = ads.getJSONObject(i);
                if (json != null) {
                    RequestStats requestStats = new RequestStats();
                    // Each integer below is applied only when optInt yields non-null, so an absent
                    // field leaves that RequestStats value at its default. The ad id is read as an
                    // Integer here.
                    Integer adid = JsonUtils.optInt(json, "adid");
                    if (adid != null) {
                        requestStats.setAdId(adid);
                    }
                    Integer dailyfreq = JsonUtils.optInt(json, "dailyfreq");
                    if (dailyfreq != null) {
                        requestStats.setDailyFreq(dailyfreq);

                    }
                    Integer totalfreq = JsonUtils.optInt(json, "totalfreq");
                    if (totalfreq != null) {
                        requestStats.setTotalFreq(totalfreq);
                    }
                    Integer freqType = JsonUtils.optInt(json, "freqtype");
                    if (freqType != null) {
                        requestStats.setFreqType(freqType);
                    }
                    Integer showSeconds = JsonUtils.optInt(json, "showseconds");
                    if (showSeconds != null) {
                        requestStats.setShowSeconds(showSeconds);
                    }

                    Integer pid = JsonUtils.optInt(json, "pid");
                    if (pid != null) {
                        requestStats.setPid(pid);
                    }
                    // This key is mixed-case, unlike the other lowercase keys in this loop.
                    Integer macUpp = JsonUtils.optInt(json, "macUpp");
                    if (macUpp != null) {
                        requestStats.setMacUpp(macUpp);
                    }

                    JSONArray viewUrl = JsonUtils.optJSONArray(json, "viewUrl");
                    List<String> viewUrls = new ArrayList<>();
                    // only entries that carry view urls are kept
                    if (viewUrl != null) {
                        // An empty "viewUrl" array still counts: the entry is kept with an empty
                        // url list. Elements are read with getString in array order.
                        for (int j = 0; j < viewUrl.length(); j++) {
                            viewUrls.add(viewUrl.getString(j));
                        }
                        requestStats.setViewUrls(viewUrls);
                        adConfigs.add(requestStats);
                    }
                }

            }
        }
    }


}
