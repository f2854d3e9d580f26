package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of /v1/team/: the player's team.
 */
public class ZenithOnlineTeamResponse extends ZenithBaseHttpResponse {
    @SerializedName("list")
    private List<ZenithOnlineTeamMember> teamMembers;

    public List<ZenithOnlineTeamMember> getTeamMembers() {
        return teamMembers;
    }

    public void setTeamMembers(List<ZenithOnlineTeamMember> teamMembers) {
        this.teamMembers = teamMembers;
    }
}
