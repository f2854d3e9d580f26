/*
 * Nests the award list one level down: the response holds a MineAwardData in data, and that object
 * holds the MineAwardInfoEntity list.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.mine.MineAwardInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class MineAwardResponse extends BaseHttpResponse {

    public MineAwardData data;

    public MineAwardData getData() {
        return data;
    }

    public void setData(MineAwardData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * MineAwardResponse, and code outside must create it as response.new MineAwardData().
     */
    public class MineAwardData implements Serializable {

        /**
         * Gson fills this field from the JSON key lists, not from the Java field name.
         */
        @SerializedName("lists")
        public List<MineAwardInfoEntity> mineAwardList;

        public List<MineAwardInfoEntity> getMineAwardList() {
            return mineAwardList;
        }

        public void setMineAwardList(List<MineAwardInfoEntity> mineAwardList) {
            this.mineAwardList = mineAwardList;
        }
    }
}
