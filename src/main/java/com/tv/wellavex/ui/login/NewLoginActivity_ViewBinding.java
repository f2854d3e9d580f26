/*
 * Implements the ButterKnife binding for NewLoginActivity. The constructor looks up each view by
 * id in the given root and stores it, typed, in the matching activity field. unbind nulls all
 * seven fields so the activity stops referring to the views. A second unbind throws
 * IllegalStateException, because the first call already cleared target.
 */
package com.tv.wellavex.ui.login;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
    public NewLoginActivity target;

    @UiThread
    public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
        this.target = target;

        target.dialogNewLoginRootRl = Utils.findRequiredViewAsType(source, R.id.dialogNewLoginRootRl, "field 'dialogNewLoginRootRl'", GonConstraintLayout.class);
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", GonImageView.class);
        target.dialogQrcodeIv = Utils.findRequiredViewAsType(source, R.id.dialogQrcodeIv, "field 'dialogQrcodeIv'", GonImageView.class);
        target.dialogLoginTipTv = Utils.findRequiredViewAsType(source, R.id.dialogLoginTipTv, "field 'dialogLoginTipTv'", GonTextView.class);
        target.dialogNewLoginServer = Utils.findRequiredViewAsType(source, R.id.dialogNewLoginServer, "field 'dialogNewLoginServer'", GonTextView.class);
        target.dialogNewLoginSecret = Utils.findRequiredViewAsType(source, R.id.dialogNewLoginSecret, "field 'dialogNewLoginSecret'", GonTextView.class);
        target.dialogCb = Utils.findRequiredViewAsType(source, R.id.dialogCb, "field 'dialogCb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the check above.
        this.target = null;

        target.dialogNewLoginRootRl = null;
        target.bgIv = null;
        target.dialogQrcodeIv = null;
        target.dialogLoginTipTv = null;
        target.dialogNewLoginServer = null;
        target.dialogNewLoginSecret = null;
        target.dialogCb = null;
    }
}
