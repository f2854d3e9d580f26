/*
 * Reads placements from the "result" array, turning each entry's adid and expiry into an
 * AdPlacement with its ad id and expire time.
 */
package app.ad.response;

import java.util.ArrayList;
import java.util.List;

import app.ad.model.AdPlacement;

import app.device2.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementResponse extends HttpBaseResponse
{

  public List<AdPlacement> placements;

  public void setPlacements(List<AdPlacement> placements) {
    this.placements = placements;
  }

  @Override
  public String toString() {
    return "TimeStampCheckResponse{" +
            super.toString() + "placements=" + placements +
            '}';
  }

  public List<AdPlacement> getPlacements() {
    return placements;
  }

  @Override
  public void parseBody(JSONObject body) throws Throwable {
    //解析数据
    JSONArray jsonArray = JsonUtils.optJSONArray(body, "result");
    // With no array, placements keeps its earlier value, which is null on a fresh object; an empty
    // array gives an empty list.
    if (jsonArray != null) {
      placements = new ArrayList<>();
      int length = jsonArray.length();
      for (int i = 0; i < length; i++) {
        // getJSONObject throws JSONException for an element that is not an object, so one bad
        // entry aborts the whole parse.
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (jsonObject != null) {
          AdPlacement adPlacement = new AdPlacement();
          Long adId = JsonUtils.optLong(jsonObject, "adid");
          Long expiry = JsonUtils.optLong(jsonObject, "expiry");
          adPlacement.setAdId(adId);
          adPlacement.setExpireTime(expiry);
          placements.add(adPlacement);
        }
      }
    }
  }
}
