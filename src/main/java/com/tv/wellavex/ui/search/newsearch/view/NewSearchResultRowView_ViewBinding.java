/*
 * Links NewSearchResultRowView's title and container fields to views found in the source view, and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails when the
 * view is bound.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

public class NewSearchResultRowView_ViewBinding implements Unbinder {
  public NewSearchResultRowView target;

  @UiThread
  public NewSearchResultRowView_ViewBinding(NewSearchResultRowView target, View source) {
    this.target = target;

    target.resultRowTitleTv = Utils.findRequiredViewAsType(source, R.id.search_result_row_title_tv, "field 'resultRowTitleTv'", KSTextViewRemovePadding.class);
    target.resultRowLl = Utils.findRequiredViewAsType(source, R.id.search_result_row_ll, "field 'resultRowLl'", KSLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultRowView target = this.target;
    // unbind may run only once, and a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultRowTitleTv = null;
    target.resultRowLl = null;
  }
}
