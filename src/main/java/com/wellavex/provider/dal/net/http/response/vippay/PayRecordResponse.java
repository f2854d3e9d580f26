/*
 * Response holding a list of PayRecordFeed entries on top of BaseHttpResponse; Gson's
 * SerializedName maps the JSON key "data" onto feedList, so the Java name differs from the wire
 * name.
 */
package com.wellavex.provider.dal.net.http.response.vippay;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class PayRecordResponse extends BaseHttpResponse {
    @SerializedName("data")
    public List<PayRecordFeed> feedList;

    public List<PayRecordFeed> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<PayRecordFeed> feedList) {
        this.feedList = feedList;
    }

    @Override
    public String toString() {
        // Prints only feedList; fields inherited from BaseHttpResponse are left out.
        return "PayRecordResponse{" +
                "feedList=" + feedList +
                '}';
    }
}
