package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;

/** A team member as the team list shows it. */
public class ZenithOnlineTeamMemberVM {
    private final ZenithOnlineTeamMember model;

    public ZenithOnlineTeamMemberVM(ZenithOnlineTeamMember model) {
        this.model = model;
    }

    public ZenithOnlineTeamMember getModel() {
        return model;
    }

    public boolean isAlive() {
        return model.isAlive();
    }
}
