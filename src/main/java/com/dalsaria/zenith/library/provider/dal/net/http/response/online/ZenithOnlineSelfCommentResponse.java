package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /v1/barragetab/: the comments the player may send.
 */
public class ZenithOnlineSelfCommentResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithOnlineSelfComment> onlineSelfComments;

    public List<ZenithOnlineSelfComment> getOnlineSelfComments() {
        return onlineSelfComments;
    }

    public void setOnlineSelfComments(List<ZenithOnlineSelfComment> onlineSelfComments) {
        this.onlineSelfComments = onlineSelfComments;
    }
}
