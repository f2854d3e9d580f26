package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import java.util.List;

/**
 * The player's team: how many, how many still in, the server's clock and the members.
 */
public class ZenithOnlineTeamMemberInfoVM {
    private int totalCount;
    private int aliveCount;
    private Long nowTime;
    private List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMS;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAliveCount() {
        return aliveCount;
    }

    public void setAliveCount(int aliveCount) {
        this.aliveCount = aliveCount;
    }

    public Long getNowTime() {
        return nowTime;
    }

    public void setNowTime(Long nowTime) {
        this.nowTime = nowTime;
    }

    public List<ZenithOnlineTeamMemberVM> getOnlineTeamMemberVMS() {
        return onlineTeamMemberVMS;
    }

    public void setOnlineTeamMemberVMS(List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMS) {
        this.onlineTeamMemberVMS = onlineTeamMemberVMS;
    }
}
