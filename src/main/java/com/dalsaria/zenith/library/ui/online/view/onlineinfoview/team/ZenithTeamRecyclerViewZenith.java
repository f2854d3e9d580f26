/*
 * Supplies the item setup for a ZenithAutoScrollRecyclerView of team members. requestSeizeAdapter
 * builds an a_2 instance in which every item reports the single type -214340, and it registers one
 * ZenithOnLineTeamMemberViewHolerOwner under that same type, so that owner builds every row.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter.ZenithOnLineTeamMemberViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.a_2;

public class ZenithTeamRecyclerViewZenith extends ZenithAutoScrollRecyclerView<ZenithOnlineTeamMemberVM> {

    public ZenithTeamRecyclerViewZenith(Context context) {
        super(context);
        initData();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    /**
     * Each of the three constructors calls this last. Its body is empty, so construction adds
     * nothing beyond the superclass.
     */
    private void initData() {

    }

    @Override
    protected a_2<ZenithOnlineTeamMemberVM> requestSeizeAdapter() {
        a_2<ZenithOnlineTeamMemberVM> zenithRankPopLeftAdapter = new a_2<>();
        // The lambda ignores its item and always returns -214340. That value matches the key
        // registered on the next line, which is how each item is matched to this owner.
        zenithRankPopLeftAdapter.setGetItemType$33c3e64d(vmitem -> -214340);
        zenithRankPopLeftAdapter.addSupportViewHolder(-214340, new ZenithOnLineTeamMemberViewHolerOwner(getContext(), zenithRankPopLeftAdapter));
        return zenithRankPopLeftAdapter;
    }


}
