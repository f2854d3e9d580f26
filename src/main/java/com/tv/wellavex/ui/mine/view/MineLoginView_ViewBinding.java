/*
 * Binds a MineLoginView's avatar, button and name fields by id, and attaches the button's click
 * and focus listeners, which forward to the view's onClick and onFocusChange. The button is kept
 * in loginBtnView so that unbind can detach both listeners after clearing the fields.
 */
package com.tv.wellavex.ui.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding;

public class MineLoginView_ViewBinding implements Unbinder {
  public MineLoginView target;

  public View loginBtnView;

  @UiThread
  public MineLoginView_ViewBinding(final MineLoginView target, View source) {
    this.target = target;

    target.loginUserPicIv = Utils.findRequiredViewAsType(source, R.id.video_mine_login_bg_pic_iv, "field 'loginUserPicIv'", ImageView.class);
    View view;
    // One lookup serves the field and both listeners; the description names all three for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.video_mine_login_btn, "field 'loginBtn', method 'onClick', and method 'onFocusChange'");
    target.loginBtn = Utils.castView(view, R.id.video_mine_login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a quick
    // double press reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.video_mine_login_username_tv, "field 'loginUsername'", TextViewRemovePadding.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLoginView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUserPicIv = null;
    target.loginBtn = null;
    target.loginUsername = null;

    // Removing the listeners stops later clicks or focus changes from reaching a view whose fields
    // are now null.
    loginBtnView.setOnClickListener(null);
    loginBtnView.setOnFocusChangeListener(null);
    loginBtnView = null;
  }
}
