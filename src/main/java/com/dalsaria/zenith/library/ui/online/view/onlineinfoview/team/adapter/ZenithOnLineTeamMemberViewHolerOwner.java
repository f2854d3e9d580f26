/*
 * Keeps the a_2 instance it is built with and passes it to each ZenithOnlineMemberViewHolder it
 * creates. As a result, every holder reads its items from the same instance that registered this
 * owner.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.a.c;

public class ZenithOnLineTeamMemberViewHolerOwner extends c {

    private final a_2<ZenithOnlineTeamMemberVM> seizeAdapter;

    public ZenithOnLineTeamMemberViewHolerOwner(Context context, a_2<ZenithOnlineTeamMemberVM> adapter) {
        super(context);
        this.seizeAdapter = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.c createViewHolder(ViewGroup parent) {
        return new ZenithOnlineMemberViewHolder(parent, seizeAdapter);
    }
}
