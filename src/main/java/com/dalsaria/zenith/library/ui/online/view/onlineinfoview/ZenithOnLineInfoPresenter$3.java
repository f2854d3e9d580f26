package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberInfoVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the member info VM: total count, alive count, server time and member VMs, all in sorted
 * order.
 */
class ZenithOnLineInfoPresenter$3 implements Function<ZenithOnlineTeamResponse, ZenithOnlineTeamMemberInfoVM> {
    ZenithOnLineInfoPresenter$3(ZenithOnLineInfoPresenter presenter) {
    }

    @Override
    public ZenithOnlineTeamMemberInfoVM apply(ZenithOnlineTeamResponse response) throws Exception {
        List<ZenithOnlineTeamMember> teamMembers = response.getTeamMembers();
        if (teamMembers == null) {
            // A null member list is treated as zero members, so the total is 0 and nothing is
            // added to the alive count.
            teamMembers = Collections.emptyList();
        }
        // Sorts the response's own list in place by ZenithOnlineTeamMember's natural order, so the
        // VMs follow that order.
        Collections.sort(teamMembers);
        final List<ZenithOnlineTeamMemberVM> teamMemberVMS = new ArrayList<>();
        final ZenithOnlineTeamMemberInfoVM memberInfoVM = new ZenithOnlineTeamMemberInfoVM();
        memberInfoVM.setTotalCount(teamMembers.size());
        memberInfoVM.setNowTime(response.getNowTime());
        memberInfoVM.setOnlineTeamMemberVMS(teamMemberVMS);
        CollectionUtil._forEach(teamMembers, teamMember -> {
            ZenithOnlineTeamMemberVM vm = new ZenithOnlineTeamMemberVM(teamMember);
            if (vm.isAlive()) {
                // Counted one member at a time. For example, 5 members with 3 alive give a total
                // of 5 and add 3 to the alive count.
                memberInfoVM.setAliveCount(memberInfoVM.getAliveCount() + 1);
            }
            teamMemberVMS.add(vm);
        });
        return memberInfoVM;
    }
}
