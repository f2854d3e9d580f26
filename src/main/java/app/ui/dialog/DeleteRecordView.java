/*
 * Confirm, cancel and item-selection callbacks, plus PlayerHost, click and focus listening.
 */
package app.ui.dialog;

import android.view.View;

import app.mvp.view.PlayerHost;

public interface DeleteRecordView extends PlayerHost, View.OnFocusChangeListener, View.OnClickListener {
  void onConfirmClick();

  void onCancelClick();

  void onSelectItem(String what);
}
