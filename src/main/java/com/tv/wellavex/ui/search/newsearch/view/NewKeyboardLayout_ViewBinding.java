/*
 * Connects NewKeyboardLayout to its inflated views. The constructor looks up each required id in
 * source, casts it to the field's type and stores it in the target; a missing view or wrong type
 * raises an exception that carries the given field description. The back button and the four rows
 * also get click listeners that call target.onClick, and the four rows get focus listeners that
 * call target.onFocusChange. References to those five views are kept, so unbind can detach their
 * listeners after clearing every target field. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSEditText;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewKeyboardLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it as the marker that bindings are already cleared.
   */
  public NewKeyboardLayout target;

  /**
   * This and the next four fields exist only so unbind can remove the listeners attached to these
   * views.
   */
  public View viewBackIv;

  public View viewClearRl;

  public View viewDeleteRl;

  public View viewKeyInputRl;

  public View viewSystemInputRl;

  @UiThread
  public NewKeyboardLayout_ViewBinding(final NewKeyboardLayout target, View source) {
    this.target = target;

    View view;
    // The description string names the field and methods in the exception raised when the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.new_keyboard_back_iv, "field 'newKeyboardBackIv' and method 'onClick'");
    target.newKeyboardBackIv = Utils.castView(view, R.id.new_keyboard_back_iv, "field 'newKeyboardBackIv'", KSImageView.class);
    viewBackIv = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so two quick presses call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without listeners are found and cast in one call and not kept here, since unbind only
    // nulls their target fields.
    target.newKeyboardEdit = Utils.findRequiredViewAsType(source, R.id.new_keyboard_edit, "field 'newKeyboardEdit'", KSEditText.class);
    target.newKeyboardEditLine = Utils.findRequiredViewAsType(source, R.id.new_keyboard_edit_line, "field 'newKeyboardEditLine'", KSView.class);
    target.newKeyboardClearIv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_clear_iv, "field 'newKeyboardClearIv'", KSImageView.class);
    target.newKeyboardClearTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_clear_tv, "field 'newKeyboardClearTv'", KSTextViewRemovePadding.class);
    // Clear, delete and both mode rows follow one pattern: find the view, cast it into the target
    // field, remember it for unbind, then attach the click and focus listeners.
    view = Utils.findRequiredView(source, R.id.new_keyboard_clear_rl, "field 'newKeyboardClearRl', method 'onClick', and method 'onFocusChange'");
    target.newKeyboardClearRl = Utils.castView(view, R.id.new_keyboard_clear_rl, "field 'newKeyboardClearRl'", KSRelativeLayout.class);
    viewClearRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Focus changes are not debounced; each one reaches onFocusChange, which redraws the row and
    // zooms it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.newKeyboardDeleteIv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_delete_iv, "field 'newKeyboardDeleteIv'", KSImageView.class);
    target.newKeyboardDeleteTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_delete_tv, "field 'newKeyboardDeleteTv'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.new_keyboard_delete_rl, "field 'newKeyboardDeleteRl', method 'onClick', and method 'onFocusChange'");
    target.newKeyboardDeleteRl = Utils.castView(view, R.id.new_keyboard_delete_rl, "field 'newKeyboardDeleteRl'", KSRelativeLayout.class);
    viewDeleteRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The key grid container is only bound here; its keys and their listeners are created in
    // initView.
    target.newKeyboardLlKeys = Utils.findRequiredViewAsType(source, R.id.new_keyboard_ll_keys, "field 'newKeyboardLlKeys'", KSLinearLayout.class);
    target.newKeyboardKeyInputCheck = Utils.findRequiredViewAsType(source, R.id.new_keyboard_key_input_check, "field 'newKeyboardKeyInputCheck'", KSImageView.class);
    target.newKeyboardKeyInputTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_key_input_tv, "field 'newKeyboardKeyInputTv'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.new_keyboard_key_input_rl, "field 'newKeyboardKeyInputRl', method 'onClick', and method 'onFocusChange'");
    target.newKeyboardKeyInputRl = Utils.castView(view, R.id.new_keyboard_key_input_rl, "field 'newKeyboardKeyInputRl'", KSRelativeLayout.class);
    viewKeyInputRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.newKeyboardSystemInputCheck = Utils.findRequiredViewAsType(source, R.id.new_keyboard_system_input_check, "field 'newKeyboardSystemInputCheck'", KSImageView.class);
    target.newKeyboardSystemInputTv = Utils.findRequiredViewAsType(source, R.id.new_keyboard_system_input_tv, "field 'newKeyboardSystemInputTv'", KSTextViewRemovePadding.class);
    view = Utils.findRequiredView(source, R.id.new_keyboard_system_input_rl, "field 'newKeyboardSystemInputRl', method 'onClick', and method 'onFocusChange'");
    target.newKeyboardSystemInputRl = Utils.castView(view, R.id.new_keyboard_system_input_rl, "field 'newKeyboardSystemInputRl'", KSRelativeLayout.class);
    viewSystemInputRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewKeyboardLayout target = this.target;
    // Checking and clearing target first makes a second unbind throw IllegalStateException instead
    // of running into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Among the layout's methods, only hasNoRowFocus, requestDeleteFocus and, through it,
    // restoreFocus check for these nulls.
    target.newKeyboardBackIv = null;
    target.newKeyboardEdit = null;
    target.newKeyboardEditLine = null;
    target.newKeyboardClearIv = null;
    target.newKeyboardClearTv = null;
    target.newKeyboardClearRl = null;
    target.newKeyboardDeleteIv = null;
    target.newKeyboardDeleteTv = null;
    target.newKeyboardDeleteRl = null;
    target.newKeyboardLlKeys = null;
    target.newKeyboardKeyInputCheck = null;
    target.newKeyboardKeyInputTv = null;
    target.newKeyboardKeyInputRl = null;
    target.newKeyboardSystemInputCheck = null;
    target.newKeyboardSystemInputTv = null;
    target.newKeyboardSystemInputRl = null;

    // Listeners are removed through the saved references because the target fields were nulled
    // above. The anonymous listeners hold the target, so detaching them also drops the views' link
    // to it.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewClearRl.setOnClickListener(null);
    viewClearRl.setOnFocusChangeListener(null);
    viewClearRl = null;
    viewDeleteRl.setOnClickListener(null);
    viewDeleteRl.setOnFocusChangeListener(null);
    viewDeleteRl = null;
    viewKeyInputRl.setOnClickListener(null);
    viewKeyInputRl.setOnFocusChangeListener(null);
    viewKeyInputRl = null;
    viewSystemInputRl.setOnClickListener(null);
    viewSystemInputRl.setOnFocusChangeListener(null);
    viewSystemInputRl = null;
  }
}
