/*
 * Click listener that forwards every click, with the clicked View, to the wrapped
 * ZenithAwardTipView's onInitClick. The constructor is private, so instances come only from
 * create.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.view.View;

final class ZenithAwardTipViewClickListener implements View.OnClickListener {
  private final ZenithAwardTipView view;

  private ZenithAwardTipViewClickListener(ZenithAwardTipView view) {
    this.view = view;
  }

  public static View.OnClickListener create(ZenithAwardTipView view) {
    return new ZenithAwardTipViewClickListener(view);
  }

  @Override
  public void onClick(View p1) {
    view.onInitClick(p1);
  }
}
