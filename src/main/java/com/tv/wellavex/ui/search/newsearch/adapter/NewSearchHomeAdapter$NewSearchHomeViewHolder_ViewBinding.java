/*
 * Binds a hot-search row holder to its views: the dot, the marquee text and the root layout. The
 * root's click and focus events are forwarded to the holder's onClick and onFocusChange. unbind
 * clears the fields and detaches both listeners, and a second call throws.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;

public class NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding implements Unbinder {
  public NewSearchHomeAdapter.NewSearchHomeViewHolder target;

  public View hotSearchRootView;

  @UiThread
  public NewSearchHomeAdapter$NewSearchHomeViewHolder_ViewBinding(
      final NewSearchHomeAdapter.NewSearchHomeViewHolder target, View source) {
    this.target = target;

    View view;
    target.hotSearchCircleView = Utils.findRequiredViewAsType(source, 2131231831, "field 'hotSearchCircleView'", KSView.class);
    target.hotSearchContentTv = Utils.findRequiredViewAsType(source, 2131231832, "field 'hotSearchContentTv'", MarqueeTextView.class);
    // The root is looked up once as a plain View, cast for the typed field, and kept in
    // hotSearchRootView so unbind can remove its listeners after the target is released.
    view = Utils.findRequiredView(source, 2131231833, "field 'hotSearchRootRl', method 'onClick', and method 'onFocusChange'");
    target.hotSearchRootRl = Utils.castView(view, 2131231833, "field 'hotSearchRootRl'", KSRelativeLayout.class);
    hotSearchRootView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before forwarding them
    // to target.onClick.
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
    NewSearchHomeAdapter.NewSearchHomeViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotSearchCircleView = null;
    target.hotSearchContentTv = null;
    target.hotSearchRootRl = null;

    hotSearchRootView.setOnClickListener(null);
    hotSearchRootView.setOnFocusChangeListener(null);
    hotSearchRootView = null;
  }
}
