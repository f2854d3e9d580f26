/*
 * Reads the ids to delete and a suspicious flag from a response, using JsonUtils for both fields.
 */
package app.ad.response;

import app.device2.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteResponse extends HttpBaseResponse {
    public Long[] deleteIds;
    public Integer suspicious;

    public void setSuspicious(Integer suspicious) {
        this.suspicious = suspicious;
    }

    public Integer getSuspicious() {
        return suspicious;
    }

    @Override
    public void parseBody(JSONObject body) throws Throwable {
        JSONArray idArray = JsonUtils.optJSONArray(body, "deleteids");
        // When the array is absent, deleteIds keeps its earlier value, which is null on a fresh
        // object.
        if (idArray != null) {
            final int length = idArray.length();
            deleteIds = new Long[length];
            for (int index = 0; index < length; index++) {
                // optLong puts -1 in place of any element that cannot be read as a long, so [5,
                // "x"] gives {5, -1}.
                deleteIds[index] = idArray.optLong(index, -1L);
            }
        }
        suspicious = JsonUtils.optInt(body, "isSuspicious");
    }

    public Long[] getDeleteIds() {
        return deleteIds;
    }

    /**
     * Only the value 1 counts as suspicious; null gives defValue.
     */
    public boolean isSuspicious(boolean defValue) {
        return suspicious != null ? suspicious == 1 : defValue;
    }

    public void setDeleteIds(Long[] deleteIds) {
        this.deleteIds = deleteIds;
    }
}
