/*
 * Reads the ad ids to delete from the "deleteids" array.
 */
package app.ad.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述:查询删除广告ID
 */
public class DeleteIdsResponse extends HttpBaseResponse {

  public List<Long> deleteIds;

  @Override
  public void parseBody(JSONObject body) throws Throwable {
    // A new empty list is made on each parse, so deleteIds is non-null even when the array is
    // absent.
    deleteIds = new ArrayList<>();
    JSONArray jsonArray = body.optJSONArray("deleteids");
    if (jsonArray != null && jsonArray.length() > 0) {
      for (int i = 0; jsonArray.length() > i; i++) {
        // getLong throws JSONException on a non-numeric element.
        deleteIds.add(jsonArray.getLong(i));
      }
    }
  }

  public List<Long> getDeleteIds() {
    return deleteIds;
  }

  public void setDeleteIds(List<Long> deleteIds) {
    this.deleteIds = deleteIds;
  }
}
