package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /v1/teamon/: whether the team mode is on (1).
 */
public class ZenithTeamModeResponse extends ZenithBaseHttpResponse {
    @SerializedName("teammode")
    private int teamMode;

    public int getTeamMode() {
        return teamMode;
    }

    public void setTeamMode(int teamMode) {
        this.teamMode = teamMode;
    }
}
