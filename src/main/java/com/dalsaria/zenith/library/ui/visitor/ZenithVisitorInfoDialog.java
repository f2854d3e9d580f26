/*
 * Shows a dialog with a blurred background that displays a user's avatar, nickname, rank, reward
 * and card values. Its invite button opens the WeChat login dialog and then closes this one. The
 * static helper builds the dialog, shows it, and then attaches the owner activity and the blur
 * background. onCreate inflates the layout, binds the views, styles and focuses the invite button,
 * and fills the views through refresh. refresh can be called again to redraw the dialog for
 * another user, but only after onCreate, because it writes to the views that onCreate binds.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithVisitorInfoDialog extends ZenithBaseDialog implements View.OnClickListener {

    private XZenithImageView avatarIv;
    private ImageView avatarRound;
    private XZenithTextView nicknameTv;
    private XZenithTextView rankTv;
    private XZenithTextView rewardTv;
    private XZenithTextView cardTv;
    private XZenithTextView inviteBtn;
    private ZenithUser user;

    /**
     * The context must be an Activity, or the two casts throw ClassCastException. show() is called
     * first because the first show runs onCreate, and onCreate binds the views and calls refresh
     * with the given user.
     */
    public static void showZenithVisitorInfoDialog(Context context, ZenithUser user) {
        ZenithVisitorInfoDialog dialog = new ZenithVisitorInfoDialog(context, user);
        dialog.show();
        dialog.setOwnerActivity((Activity) context);
        dialog.createBlurBg((Activity) context);
    }

    public ZenithVisitorInfoDialog(Context context, ZenithUser user) {
        super(context);
        setShowBlur(true);
        // The user is only stored here; nothing reads it until onCreate calls refresh, so the
        // views are filled when the dialog is first shown.
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_visitor_info_layout);

        avatarIv = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_iv);
        avatarRound = (ImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_round_iv);
        nicknameTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_nickname_tv);
        rankTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_rank_tv);
        rewardTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_reward_tv);
        cardTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_card_tv);

        inviteBtn = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_invite_btn);
        // The background is a gradient drawable built from 50 scaled through ScreenScaler, so it
        // follows the screen size; requesting focus makes the invite button the first focused
        // view.
        ViewCompat.setBackground(inviteBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        inviteBtn.requestFocus();
        inviteBtn.setOnClickListener(this);

        refresh(user);
    }

    /**
     * A logged-out user gets only the fixed prompt text and the default avatar, and the rank,
     * reward and card views are left as they were. A logged-in user gets the nickname, the logo
     * loaded by Glide and the three values.
     */
    public void refresh(@NonNull ZenithUser user) {
        this.user = user;
        if (user.isNotLogin()) {
            nicknameTv.setText("请登录");
            avatarIv.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameTv.setText(user.getNickname());
            // Glide loads the logo into the avatar view, showing the default avatar while it loads
            // and if the load fails, and then applies the two helper transforms in the order
            // given.
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult).transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                    .into(avatarIv);

            Integer rank = user.getRank();
            // A null rank shows the text_null string resource; otherwise the number is shown as
            // text, so a rank of 12 shows "12". The card value below follows the same rule.
            rankTv.setText(rank == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(rank));

            // No null check is made here; the text_null string is passed to getAccount, which
            // decides what to return.
            rewardTv.setText(user.getAccount(ZenithResUtil.getString(R.string.text_null)));

            Integer card = user.getCard();
            cardTv.setText(card == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(card));
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the WeChat login dialog with this dialog's context and then dismisses this dialog;
        // clicks from any other view are ignored.
        if (v == inviteBtn) {
            ZenithWechatLoginDialog.showLoginDialog(getContext());
            dismiss();
        }
    }
}
