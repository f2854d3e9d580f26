package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** The end of the trial: the player, the score line and the two closing lines. It stays until the player leaves. */
public class ZenithNiewbieCompleteView extends ZenithAutoView {
    private final TextView titleTv;
    private final TextView subTitleTv;
    private final TextView subSecondTitleTv;
    private final ImageView avatarIv;

    public ZenithNiewbieCompleteView(Context context) {
        super(context);
        inflate(context, R.layout.zenith_view_newbie_complete, this);
        titleTv = findViewById(R.id.view_newbie_complete_title_tv);
        subTitleTv = findViewById(R.id.view_newbie_complete_sub_title_tv);
        subSecondTitleTv = findViewById(R.id.view_newbie_complete_sub_second_title_tv);
        avatarIv = findViewById(R.id.view_newbie_complete_avatar_iv);
    }

    public void setZenithUser(ZenithUser user) {
        Glide.with(getContext()).load(user == null ? null : user.getLogo())
                .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                .transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                .into(avatarIv);
    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setSubTitle(String subTitle) {
        subTitleTv.setText(subTitle);
    }

    public void setSubSecondTitle(String subSecondTitle) {
        subSecondTitleTv.setText(subSecondTitle);
    }
}
