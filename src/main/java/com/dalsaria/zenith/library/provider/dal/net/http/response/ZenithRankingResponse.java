package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /v1/rank.
 */
public class ZenithRankingResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithRankingUser> rankingUsers;

    public List<ZenithRankingUser> getRankingUsers() {
        return rankingUsers;
    }

    public void setRankingUsers(List<ZenithRankingUser> rankingUsers) {
        this.rankingUsers = rankingUsers;
    }
}
