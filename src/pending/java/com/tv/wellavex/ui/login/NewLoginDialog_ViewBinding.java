/*
 * Wires NewLoginDialog's three view fields to views looked up by id in a source view, and clears
 * them again. findRequiredViewAsType throws if an id is absent or has the wrong type. unbind nulls
 * both the fields and the stored target.
 */
package com.tv.wellavex.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;

public class NewLoginDialog_ViewBinding implements Unbinder {
  private NewLoginDialog target;

  @UiThread
  public NewLoginDialog_ViewBinding(NewLoginDialog target, View source) {
    this.target = target;

    target.dialogUnloginRootRl = Utils.findRequiredViewAsType(source, R.id.dialog_unlogin_root_rl, "field 'dialogUnloginRootRl'", KSRelativeLayout.class);
    target.dialogQrcodeIv = Utils.findRequiredViewAsType(source, R.id.dialog_qrcode_iv, "field 'dialogQrcodeIv'", KSImageView.class);
    target.dialogLoginTipTv = Utils.findRequiredViewAsType(source, R.id.dialog_login_tip_tv, "field 'dialogLoginTipTv'", KSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginDialog target = this.target;
    // Clearing target before the fields makes the binding undoable only once, so a second unbind
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogUnloginRootRl = null;
    target.dialogQrcodeIv = null;
    target.dialogLoginTipTv = null;
  }
}
