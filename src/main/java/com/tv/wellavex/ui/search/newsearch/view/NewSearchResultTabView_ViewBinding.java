/*
 * Links NewSearchResultTabView's three fields to views found in the source view and attaches the
 * frame's click and focus listeners, then removes all of them on unbind. The frame is also kept in
 * a field of its own so unbind can still reach it after the target's fields are cleared. Clicks go
 * through Butter Knife's debouncing listener, which drops rapid repeated clicks. Focus changes are
 * passed straight to the target.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewSearchResultTabView_ViewBinding implements Unbinder {
  public NewSearchResultTabView target;

  public View resultTabFlView;

  @UiThread
  public NewSearchResultTabView_ViewBinding(final NewSearchResultTabView target, View source) {
    this.target = target;

    View view;
    // One required lookup serves the field and both listeners, so a missing id fails here.
    view = Utils.findRequiredView(source, R.id.search_result_tab_fl, "field 'resultTabFl', method 'onClick', and method 'onFocusChange'");
    target.resultTabFl = Utils.castView(view, R.id.search_result_tab_fl, "field 'resultTabFl'", KSFrameLayout.class);
    resultTabFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(focusedView, hasFocus);
      }
    });
    target.resultTabTv = Utils.findRequiredViewAsType(source, R.id.search_result_tab_tv, "field 'resultTabTv'", KSTextViewRemovePadding.class);
    target.resultTabSelectView = Utils.findRequiredViewAsType(source, R.id.search_result_select_view, "field 'resultTabSelectView'", KSView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultTabView target = this.target;
    // A second unbind throws because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultTabFl = null;
    target.resultTabTv = null;
    target.resultTabSelectView = null;

    // Without this step the frame would keep calling into the tab view after unbinding.
    resultTabFlView.setOnClickListener(null);
    resultTabFlView.setOnFocusChangeListener(null);
    resultTabFlView = null;
  }
}
