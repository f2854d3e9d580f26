/*
 * Binds the four view fields of NewSearchActivity to the required views found by id in the source
 * view; each lookup throws if its view is missing or has the wrong type. unbind nulls those fields
 * and drops the target, so a second unbind throws.
 */
package com.tv.wellavex.ui.search.newsearch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.ui.search.newsearch.view.NewKeyboardLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  public NewSearchActivity target;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    target.newSearchKeyboardView = Utils.findRequiredViewAsType(source, 2131230870, "field 'newSearchKeyboardView'", NewKeyboardLayout.class);
    target.newSearchHotVgv = Utils.findRequiredViewAsType(source, 2131232132, "field 'newSearchHotVgv'", KSVerticalGridView.class);
    target.newSearchHomeRl = Utils.findRequiredViewAsType(source, 2131230869, "field 'newSearchHomeRl'", KSRelativeLayout.class);
    target.newSearchRootRl = Utils.findRequiredViewAsType(source, 2131230871, "field 'newSearchRootRl'", KSRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    // The cleared target marks the bindings as already released, so unbind can succeed only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newSearchKeyboardView = null;
    target.newSearchHotVgv = null;
    target.newSearchHomeRl = null;
    target.newSearchRootRl = null;
  }
}
