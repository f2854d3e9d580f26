/*
 * Binds one team member row. The constructor inflates zenith_item_online_teammember and looks up
 * the avatar and name views once. onBindViewHolder then fetches the item from the shared a_2
 * instance, sets the member's name, and loads the avatar through Glide with a
 * ZenithCircleTransform.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithCircleTransform;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.a.a_2;
import com.wangjie.seizerecyclerview.c;

public class ZenithOnlineMemberViewHolder extends c {
    private final a_2<ZenithOnlineTeamMemberVM> seizeAdapter;

    private final XZenithImageView avatarIv;
    private final XZenithTextView nameTv;

    public ZenithOnlineMemberViewHolder(ViewGroup parent, a_2<ZenithOnlineTeamMemberVM> adapter) {
        // Because attachToRoot is false, inflate returns the inflated row rather than parent, so
        // the superclass receives the row view itself without it being added to parent.
        super(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.zenith_item_online_teammember, parent, false));

        seizeAdapter = adapter;

        avatarIv = (XZenithImageView) itemView.findViewById(R.id.item_online_teammember_avatar_iv);
        nameTv = (XZenithTextView) itemView.findViewById(R.id.item_online_teammember_name_tv);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.c holder, SeizePosition seizePosition) {
        // The item is looked up by getSubSourcePosition from the SeizePosition, not by any
        // absolute index.
        ZenithOnlineTeamMemberVM zenithOnlineTeamMemberVM = seizeAdapter.getItem(seizePosition.getSubSourcePosition());
        // A null item leaves whatever name and avatar the row last showed, because nothing is
        // cleared here.
        if (zenithOnlineTeamMemberVM != null) {
            ZenithOnlineTeamMember model = zenithOnlineTeamMemberVM.getModel();
            nameTv.setText(model.getName());
            Glide.with(itemView.getContext())
                    .load(model.getAvatar()).transform(new ZenithCircleTransform(itemView.getContext()))
                    .into(avatarIv);
        }
    }
}
