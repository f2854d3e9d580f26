/*
 * Confirmation dialog for deleting or clearing saved records. onCreate injects presenter59,
 * registers the dialog with it, sets and scales the layout, then finds, styles and wires the
 * views. setMessageType stores a type code that chooses the highlighted prompt and later picks the
 * presenter call made on confirm. The DeleteRecordView callbacks dismiss the dialog and forward to
 * the DeleteListener set through setOnRadioItemSelected.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixraren.ottplayer.R;

import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.base.ui.PresenterDialog;
import app.mine.collect.presenter.CollectPresenter;

public class DeleteRecordDialog extends PresenterDialog implements DeleteRecordView {

  public Button confirmButton;
  public Button cancelButton;
  public TextView titleView;
  public TextView messageView;
  public View lineView;
  /**
   * Code 0 to 6 stored by setMessageType. Other values show no new prompt and make confirm do
   * nothing.
   */
  public int messageType;

  /**
   * Filled by DeleteRecordDialogMembersInjector inside onCreate. Before that it is null, and
   * performAction just returns.
   */
  public CollectPresenter presenter59;

  /**
   * Implemented by callers to learn the outcome; each callback runs after the dialog has called
   * dismiss().
   */
  public interface DeleteListener {
    public void onConfirmed();

    public void onCancelled();

    public void onItemSelected(String s);
  }

  public DeleteListener listener;

  public DeleteRecordDialog(Context context) {
    super(context, R.style.customDisplayDialog);
  }

  // ==========================================================================
  // 事件处理
  // ==========================================================================
  @Override
  public void onClick(View v) {
    // Ids match findViews: button1 is cancel and only dismisses, while button2 is confirm and
    // calls the presenter without dismissing here. Other ids are ignored.
    switch (v.getId()) {
      case R.id.button1:
        dismiss();
        break;
      case R.id.button2:
        performAction();
        break;
    }
  }

  public final void performAction() {
    if (presenter59 == null) return;
    switch (messageType) {
      case 0:
        presenter59.clearRecords("1");
        break;
      case 1:
        presenter59.clearRecords("2");
        break;
      case 2:
        presenter59.deleteRecord("1");
        break;
      case 6:
        presenter59.deleteRecord("2");
        break;
      case 5:
        presenter59.clearAll();
        break;
      case 3:
        presenter59.dispatchAction("page");
        break;
      case 4:
        presenter59.dispatchAction("svd");
        break;
    }
  }

  // ==========================================================================
  // 覆写父类
  // ==========================================================================
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come first: presenter59 stays null until injection, and the next line calls it.
    createComponent().inject(this);
    presenter59.onRadioItemSelected(this);
    // The layout must be set before any view is looked up. Its root child is then sized to 600 by
    // 350 through ScreenScaler.
    setContentView(R.layout.dialog_delete_record);
    ScreenScaler.setLayoutSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 600, 350);
    setupViews();
  }

  public final void bindListeners() {
    confirmButton.setOnFocusChangeListener(this);
    cancelButton.setOnFocusChangeListener(this);
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (v == confirmButton) {
      setConfirmFocusHighlight(hasFocus);
    } else if (v == cancelButton) {
      setCancelFocusHighlight(hasFocus);
    }
  }

  /**
   * Order matters: layoutViews and bindListeners use the fields that findViews assigns.
   */
  public final void setupViews() {
    findViews();
    layoutViews();
    bindListeners();
  }

  public final void findViews() {
    lineView = findViewById(R.id.line_view);
    confirmButton = (Button) findViewById(R.id.button2);
    cancelButton = (Button) findViewById(R.id.button1);
    titleView = (TextView) findViewById(R.id.title);
    messageView = (TextView) findViewById(R.id.message);
    titleView.setTextColor(Color.WHITE);
    messageView.setTextColor(Color.WHITE);
    messageView.setGravity(Gravity.CENTER);
    cancelButton.setTextColor(Color.WHITE);
    confirmButton.setTextColor(Color.WHITE);
    titleView.setGravity(Gravity.CENTER);
  }

  public final void layoutViews() {
    //按键、标题、描述
    ScreenScaler.setScaledTextSize(cancelButton, 34.0F);
    ScreenScaler.setScaledTextSize(confirmButton, 34.0F);
    ScreenScaler.setScaledTextSize(titleView, 34.0F);
    ScreenScaler.setScaledTextSize(messageView, 30.0F);
    ScreenScaler.setLayoutMargins(titleView, -1, -2, 0, 64);
    ScreenScaler.setLayoutMargins(messageView, -1, -2, 0, 137);
    ScreenScaler.setLayoutMargins(cancelButton, 300, 102, 0, 248);
    ScreenScaler.setLayoutMargins(confirmButton, 300, 102, 300, 248);
    ScreenScaler.setLayoutMargins(lineView, -1, 1, 0, 249);
  }

  // ==========================================================================
  // 公共方法
  // ==========================================================================
  public void setOnRadioItemSelected(DeleteListener l) {
    listener = l;
  }

  /**
   * Leaves the text unchanged unless messageView exists and 0 < start < finish < length. For type
   * 0 the prompt has 16 characters, so start 4 and finish 10 pass, and the span covers indices 4
   * to 9: the category name together with both quote marks.
   */
  public final void highlightText(String fullString, int start, int finish) {
    if (messageView == null || TextUtils.isEmpty(fullString) || fullString.length() <= finish || fullString.length() <= start || finish <= 0 || start <= 0 || finish <= start)
      return;
    ColorStateList textColor = ColorStateList.valueOf(Color.parseColor("#FFA800"));
    SpannableStringBuilder builder = new SpannableStringBuilder(fullString);
    // Only that range gets the fixed color and a size scaled from 30. The rest keeps messageView's
    // own style.
    builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, ScaleFacade.scaleHeight(30), textColor, null), start, finish, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    messageView.setText(builder);
  }

  /**
   * The type is kept even when highlightText skips because messageView is still null. Calling this
   * before onCreate therefore stores the action but shows no prompt.
   */
  public void setMessageType(int type) {
    messageType = type;
    switch (type) {
      case 0:
        highlightText("是否删除“影片收藏”的全部记录?", 4, 10);
        break;
      case 1:
        highlightText("是否删除“专题收藏”的全部记录?", 4, 10);
        break;
      // Finish is 11 here because the three-character name moves the closing quote from index 9 to
      // 10.
      case 2:
        highlightText("是否删除“短视频收藏”的全部记录?", 4, 11);
        break;
      case 3:
        highlightText("是否删除“影片播放”的全部记录?", 4, 10);
        break;
      case 4:
        highlightText("是否删除“短视频播放”的全部记录?", 4, 11);
        break;
      case 5:
        highlightText("是否删除“视频播放”的全部记录?", 4, 10);
        break;
      case 6:
        highlightText("是否删除“明星关注”的全部记录?", 4, 10);
        break;
    }
  }

  @Override
  public void onSelectItem(String what) {
    // Without a listener the call is ignored and the dialog stays open; the two methods below work
    // the same way.
    if (listener != null) {
      dismiss();
      listener.onItemSelected(what);
    }
  }

  @Override
  public void onConfirmClick() {
    if (listener != null) {
      dismiss();
      listener.onConfirmed();
    }
  }

  @Override
  public void onCancelClick() {
    if (listener != null) {
      dismiss();
      listener.onCancelled();
    }
  }

  /**
   * While focused the button gets a drawable background resource, otherwise a transparent one.
   * setCancelFocusHighlight does the same for the cancel button.
   */
  public final void setConfirmFocusHighlight(boolean hasFocus) {
    confirmButton.setBackgroundResource(
        hasFocus ? 2131165407 : R.color.transparent);
  }

  public final void setCancelFocusHighlight(boolean hasFocus) {
    cancelButton.setBackgroundResource(
        hasFocus ? 2131165406 : R.color.transparent);
  }
}
