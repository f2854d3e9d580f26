package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorInfoDialog;
import com.dalsaria.zenith.library.util.ZenithContextUtil;

/**
 * The dashboard's player card: avatar and name (sign in, or sign out when signed in), winnings
 * (the cash log), revive cards with the first-time guide, and the invite code to share.
 */
public class ZenithDashboardInfoView extends XZenithRelativeLayout implements View.OnClickListener {

    /** What the card's buttons tell the dashboard. */
    public interface OnZenithDashBoardInfoListener {
        void saveFirstGuideCard();

        void onMyRewardClick();

        void onShareInviteCodeClick();

        void onAvatarClick();

        void onReLiveCardClick();
    }

    private XZenithImageView avatarIv;
    private XZenithTextView nameTv;
    private XZenithTextView rewardTv;
    private XZenithTextView cardTv;
    private XZenithTextView guideTv;
    private XZenithButton rewardBtn;
    private XZenithButton cardBtn;
    private XZenithButton shareBtn;
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    private boolean firstGuideCard;
    private OnZenithDashBoardInfoListener listener;

    public ZenithDashboardInfoView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_dashboard_info, this);
        avatarIv = findViewById(R.id.view_zenith_dashboard_info_avatar_iv);
        nameTv = findViewById(R.id.view_zenith_dashboard_info_name_tv);
        rewardTv = findViewById(R.id.view_zenith_dashboard_info_reward_tv);
        cardTv = findViewById(R.id.view_zenith_dashboard_info_card_tv);
        guideTv = findViewById(R.id.view_zenith_dashboard_info_guide_tv);
        rewardBtn = findViewById(R.id.view_zenith_dashboard_info_reward_btn);
        cardBtn = findViewById(R.id.view_zenith_dashboard_info_card_btn);
        shareBtn = findViewById(R.id.view_zenith_dashboard_info_share_btn);
        for (View v : new View[]{rewardBtn, cardBtn, shareBtn}) {
            ViewCompat.setBackground(v, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
            v.setOnClickListener(this);
        }
        avatarIv.setOnClickListener(this);
    }

    public void setOnZenithDashBoardInfoListener(OnZenithDashBoardInfoListener listener) {
        this.listener = listener;
    }

    /** Whether the revive-card guide is still to be shown. */
    public void setFirstGuideCard(boolean firstGuideCard) {
        this.firstGuideCard = firstGuideCard;
        guideTv.setVisibility(firstGuideCard ? VISIBLE : GONE);
    }

    public void refresh(ZenithUser user) {
        this.user = user == null ? ZenithUser.USER_NOT_LOGIN : user;
        if (this.user.isLogin()) {
            nameTv.setText(this.user.getNickname());
            rewardTv.setText(this.user.getAccount() == null ? "0" : this.user.getAccount());
            cardTv.setText(String.valueOf(this.user.getCard() == null ? 0 : this.user.getCard()));
        } else {
            nameTv.setText(R.string.zenith_not_login);
            rewardTv.setText("--");
            cardTv.setText("--");
        }
        Glide.with(getContext()).load(this.user.getLogo())
                .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                .transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                .into(avatarIv);
    }

    @Override
    public void onClick(View v) {
        if (!user.isLogin()) {
            ZenithLoginDialog.showLoginDialog(getContext());
            return;
        }
        if (v == avatarIv) {
            if (listener != null) {
                listener.onAvatarClick();
            }
            ZenithLoginOutDialog.showLoginOutDialog(getContext(), this);
        } else if (v == rewardBtn) {
            if (listener != null) {
                listener.onMyRewardClick();
            }
            ZenithAwardActivity.startZenithAwardActivity(getContext());
        } else if (v == cardBtn) {
            if (listener != null) {
                listener.onReLiveCardClick();
                if (firstGuideCard) {
                    listener.saveFirstGuideCard();
                    setFirstGuideCard(false);
                }
            }
            ZenithVisitorInfoDialog.showZenithVisitorInfoDialog(getContext(), user);
        } else if (v == shareBtn) {
            if (listener != null) {
                listener.onShareInviteCodeClick();
            }
            ZenithShareDialog.showZenithShareDialog(ZenithContextUtil.getActivityFromContext(getContext()), user);
        }
    }
}
