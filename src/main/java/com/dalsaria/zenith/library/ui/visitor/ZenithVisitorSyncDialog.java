/*
 * Shows the current user's avatar and nickname with cancel and sync buttons, acting as the viewer
 * for a presenter. onCreate injects the presenter through the viewer component, binds this dialog
 * to it, builds the views, and then asks the presenter for the current user. The presenter answers
 * through onRequestCurrentUserInfo, which calls refresh. A sync click goes to
 * presenter.requestUserSync, and the presenter calls onRequestUserSync once the sync and the
 * follow-up fetch both succeed, which dismisses the dialog.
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
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

public class ZenithVisitorSyncDialog extends ZenithBaseDialog implements ZenithVisitorSyncContract.IZenithVisitorSyncViewer, View.OnClickListener {

    private XZenithImageView avatarIv;
    private ImageView avatarRound;
    private XZenithTextView nicknameTv;
    private XZenithButton cancelBtn;
    private XZenithButton syncBtn;
    private ZenithUser user;

    /**
     * The context must be an Activity, or the casts throw ClassCastException; show() triggers
     * onCreate, which starts the request for the current user.
     */
    public static void showZenithVisitorSyncDialog(Context context) {
        ZenithVisitorSyncDialog dialog = new ZenithVisitorSyncDialog(context);
        dialog.show();
        dialog.setOwnerActivity((Activity) context);
        dialog.createBlurBg((Activity) context);
    }

    public ZenithVisitorSyncDialog(Context context) {
        super(context);
        setShowBlur(true);
    }

    /**
     * Package-private rather than private so that the members injector in this package can assign
     * it; it stays null until onCreate runs the injection.
     */
    ZenithVisitorSyncPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and binding come before the views exist, but the presenter call that leads
        // back into refresh, requestCurrentUserInfo, is made only after every view has been found.
        getViewerComponent().inject(this);
        presenter.bind(this);
        setContentView(R.layout.zenith_dialog_visitor_sync_layout);
        avatarIv = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_sync_layout_avatar_iv);
        nicknameTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_sync_layout_nickname_tv);

        cancelBtn = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_cancel_btn);
        syncBtn = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_sync_btn);

        ViewCompat.setBackground(cancelBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        ViewCompat.setBackground(syncBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));

        cancelBtn.setOnClickListener(this);
        syncBtn.setOnClickListener(this);

        // The sync button gets the initial focus, so it is the default action over cancel.
        syncBtn.requestFocus();

        presenter.requestCurrentUserInfo();
    }

    /**
     * A logged-out user gets the fixed prompt text and the default avatar; otherwise the nickname
     * is set and Glide loads the logo, with the default avatar as placeholder and error image and
     * the two helper transforms applied.
     */
    public void refresh(@NonNull ZenithUser user) {
        this.user = user;
        if (user.isNotLogin()) {
            nicknameTv.setText("请登录");
            avatarIv.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameTv.setText(user.getNickname());
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult).transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                    .into(avatarIv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelBtn) {
            dismiss();
        } else if(v==syncBtn) {
            presenter.requestUserSync();
        }
    }

    @Override
    public void onRequestUserSync() {
        // Reached only after both the sync request and the network fetch of the user have
        // delivered a result.
        dismiss();
    }

    @Override
    public void onRequestCurrentUserInfo(ZenithUser user) {
        refresh(user);
    }
}
