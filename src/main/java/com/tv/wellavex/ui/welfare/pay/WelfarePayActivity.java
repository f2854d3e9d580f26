/*
 * Runs a purchase screen driven by the D-pad, with a vertical list of pay items and, for the
 * selected item, a QR code, a price line and a status tip. Each resume, and each login event of
 * type 2, reads the app's user and asks the presenter for the list. showPayList then picks the row
 * to show and calls showPayCode. showPayCode builds either a card-purchase QR for a logged-in user
 * or a login QR under a random temporary id, then starts the matching presenter polling. Presenter
 * callbacks write status text into the tip view, and key handlers move focus between the list, the
 * title's purchase-record entry and the agreement row.
 */
package com.tv.wellavex.ui.welfare.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.PayEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.welfare.pay.adapter.PayListAdater;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;

import app.zip.collection.CollectionUtils;
import app.data.rx.RxTransformers;
import app.focus.ViewAnimations;
import app.welfare.pay.PayStatusListener;
import app.welfare.pay.WelfarePayPresenter;
import app.welfare.pay.WelfarePayView;
import app.vip.agreement.VipAgreementActivity;
import app.util.QrUrlHelper;
import app.util.DrawableFactory;
import app.util.ClickThrottle;
import app.util.ResourceUtil;
import app.util.check.Nullables;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.event.RxBus;

import io.reactivex.Flowable;

import java.util.List;
import java.util.UUID;

/**
 * Serves as the presenter's view, as the pay-status listener handed to PayListAdater in initViews,
 * and as the grid's listener for keys the grid does not consume.
 */
public class WelfarePayActivity extends BaseActivity
    implements WelfarePayView, PayStatusListener, BaseGridView.OnUnhandledKeyListener {

  @BindView(R.id.activity_pay_qrcode_iv) public KSImageView activityPayQrcodeIv;
  @BindView(R.id.activity_pay_qrcode_tip_tv) public KSTextView activityPayQrcodeTipTv;
  @BindView(R.id.activity_pay_price_tv) public KSTextView activityPayPriceTv;
  @BindView(R.id.activity_pay_good_list_vgv) public KSVerticalGridView activityPayGoodListVgv;
  @BindView(R.id.activity_pay_user_agreement_rl) public KSRelativeLayout activityPayUserAgreementRl;
  @BindView(R.id.activity_pay_title_view) public VipCardTitleView activityPayTitleView;
  @BindView(R.id.activity_pay_root) public KSRelativeLayout activityPayRoot;
  @BindView(R.id.activity_pay_qrcode_rl) public KSRelativeLayout activityPayQrcodeRl;
  @BindView(R.id.activity_pay_user_agreement_focus_view) public KSView activityPayUserAgreementFocusView;
  @BindView(R.id.activity_pay_user_agreement_tv) public KSTextView activityPayUserAgreementTv;
  @BindView(R.id.title_01_tv) public TextView title01Tv;
  @BindView(R.id.title_02_tv) public TextView title02Tv;

  public UserInfoEntity userInfo;
  public PayListAdater adapter;
  public VipAgreementActivity userAgreementDialog; //用户协议dialog
  public Bitmap qrcodeBitmap;
  public Drawable focusDrawable;
  /**
   * Holds a list row, or one of two markers: -1 (focus went up to the purchase record, or no row
   * was passed in) and -2 (focus went down to the agreement row). showPayList maps -1 to row 0 and
   * -2 to the last row.
   */
  public int selectedPosition;
  public int itemCount;
  public String carTypeId;
  public Unbinder unbinder;
  public List<PayEntity> payEntities;
  public String userId;
  /**
   * Replaced with a new random id on every refreshUserInfo while logged out, so each reload
   * produces a login QR with a fresh id.
   */
  public String tempUserId;
  public boolean loggedIn;
  /**
   * Filled only once, from the first item of the first non-empty list. showPayCode parses it as a
   * long, so it must be numeric before a code is built.
   */
  public String netTime; //首次获取的服务器时间
  /**
   * Captured when the activity is constructed, so elapsed local time can be added to netTime.
   */
  public final long startTime = System.currentTimeMillis();
  public BuyRecordEntity buyRecord;
  /**
   * Remembers the last order number seen by showRedeemPending, so that each order number triggers
   * only one reload.
   */
  public String lastRedeemOrderNo;
  /**
   * Remembers the last order number copied into buyRecord, so that repeated success polls for the
   * same order are skipped.
   */
  public String lastPayOrderNo;
  public WelfarePayPresenter presenter;
  public Flowable<LoginEvent> loginEventSubscription;

  @Override public boolean hasBackground() {
    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPageName("");
    setContentView(R.layout.activity_welfare_pay);
    unbinder = ButterKnife.bind(this);
    // Injection fills presenter, which refreshUserInfo uses from onResume onward.
    createViewerComponent().inject(this);
    // A missing extra gives -1, which showPayList treats as row 0.
    this.selectedPosition = getIntent().getIntExtra("payVipCardSelectedPosition", -1);
    this.carTypeId = getIntent().getStringExtra("carTypeId");
    subscribeLoginEvent();
    initViews();
  }

  public final void initViews() {
    getWindow().setBackgroundDrawable(ResourceUtil.getDrawableSafe(R.drawable.pay_bg));
    RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
          RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Adds a 5-unit scaled bottom gap to every row except the last, so space appears only
        // between rows. It reads the adapter field, which is assigned below before the decoration
        // is attached.
        if (adapterPosition != adapter.getItemCount() - 1) {
          outRect.bottom = ScreenScaler.scaleHeight(5);
        }
      }
    };
    adapter = new PayListAdater(this, this);
    activityPayGoodListVgv.setAdapter(adapter);
    activityPayGoodListVgv.addItemDecoration(itemDecoration);
    // Keys the grid leaves unhandled are routed to onUnhandledKey.
    activityPayGoodListVgv.setOnUnhandledKeyListener(this);

    focusDrawable = DrawableFactory.createGradientDrawable(0.0f, GradientDrawable.Orientation.TOP_BOTTOM,
      Color.parseColor("#9963FF"), Color.parseColor("#88CDFF"));

    BackgroundUtil.setBackground(activityPayUserAgreementFocusView,
                     DrawableFactory.createWhiteStrokeDrawable(this));
    ScreenScaler.scaleViewTree(title01Tv);
    ScreenScaler.scaleViewTree(title02Tv);
  }

  @SuppressLint("CheckResult")
  public final void subscribeLoginEvent() {
    // The returned Flowable is kept so onDestroy can unregister this same instance.
    loginEventSubscription = RxBus.getInstance().register(LoginEvent.class);
    loginEventSubscription
        .observeOn(RxTransformers.dbScheduler())
        .subscribe(loginEvent -> {
          // Only type 2 reloads the list. showUserInfo posts type 2 itself, so a login completed
          // by scanning also ends up here.
          if (loginEvent != null && loginEvent.getLoginType() == 2) {
            //监听到登录事件
            refreshUserInfo();
          }
        });
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to this screen reloads the list for the current login
    // state.
    refreshUserInfo();
  }

  public final void refreshUserInfo() {
    userInfo = TV_application.getInstance().getUserInfo();
    // When the user is null or not logged in, only a new temporary id is made, and userId keeps
    // its earlier value.
    if (userInfo != null && userInfo.isLogin()) {
      loggedIn = true;
      userId = String.valueOf(userInfo.getUserid());
    } else {
      loggedIn = false;
      tempUserId = UUID.randomUUID().toString();
    }
    // A logged-out load passes an empty string as the user.
    presenter.loadPayList(carTypeId, loggedIn ? userId : "");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Unbinding nulls every bound view field before the bus subscription is removed.
    unbinder.unbind();
    Nullables.acceptIfNonNull(loginEventSubscription, subscription -> {
      RxBus.getInstance().unregister(LoginEvent.class, subscription);
    });
  }

  @OnFocusChange(R.id.activity_pay_user_agreement_rl)
  public void onFocusChanged(View view, boolean hasFocus) {
    switch (view.getId()) {
      case R.id.activity_pay_user_agreement_rl:
        if (hasFocus) {
          BackgroundUtil.setBackground(activityPayUserAgreementTv, focusDrawable);
          activityPayUserAgreementFocusView.setVisibility(View.VISIBLE);
          ViewAnimations.zoomIn(activityPayUserAgreementRl, 1.02f);
        } else {
          activityPayUserAgreementTv
              .setBackgroundColor(ResourceUtil.getColorSafe(R.color.transparent));
          activityPayUserAgreementFocusView.setVisibility(View.GONE);
          ViewAnimations.zoomOut(activityPayUserAgreementRl, 1.02f);
        }
        break;
      default:
        break;
    }
  }

  //活动单击事件
  @OnClick({ R.id.activity_pay_user_agreement_rl })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      //用户协议dialog
      case R.id.activity_pay_user_agreement_rl:
        // The dialog is created on the first click and reused afterwards.
        if (userAgreementDialog == null) {
          userAgreementDialog = new VipAgreementActivity(WelfarePayActivity.this);
        }
        userAgreementDialog.show();
        break;
      default:
        break;
    }
  }

  /**
   * Re-reads the selection and the row count on each key. A throttled ACTION_DOWN is consumed.
   * DOWN on the last row moves to the agreement row and stores -2, and UP on row 0 moves to the
   * purchase record and stores -1. LEFT and RIGHT are always consumed. For example, with 3 items
   * and row 2 selected, DOWN focuses the agreement row, and the next showPayList shows row 2
   * again.
   */
  @Override public boolean onUnhandledKey(KeyEvent keyEvent) {
    if (activityPayGoodListVgv == null) {
      return false;
    }
    //列表集合选中位置
    selectedPosition = activityPayGoodListVgv.getSelectedPosition();
    //集合数量
    itemCount = adapter.getItemCount();
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      if (ClickThrottle.isTooFrequent()) return true;
      switch (keyEvent.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_DOWN:
          //列表已经到底部时，向下按键切换到用户协议
          if (selectedPosition == itemCount - 1) {
            activityPayUserAgreementRl.requestFocus();
            selectedPosition = -2;
            return true;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_UP:
          //列表已经到顶部时，向上按键切换到购买记录
          if (selectedPosition == 0) {
            activityPayTitleView.focusPayRecord();
            selectedPosition = -1;
            return true;
          }
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          return true;
      }
    }
    return false;
  }

  /**
   * DOWN from the purchase record goes to the inherited errorView when that view is visible. LEFT
   * is blocked while the title has focus, and RIGHT while the agreement row has focus. All other
   * keys go to the base class.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_DOWN:
        if (errorView != null && errorView.getVisibility() == View.VISIBLE
            && activityPayTitleView.isPayRecordFocused()) {
          errorView.requestFocus();
          return true;
        }
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
        //如果支付页标题(购买记录)具有焦点时,表示不在包月选项列表,不能继续向左操作
        if (activityPayTitleView.hasFocus()) {
          return true;
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        //如果用户协议选中的时候,不能继续往右走
        if (activityPayUserAgreementRl.hasFocus()) {
          return true;
        }
        break;
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Cancels the presenter's rotate and load work first, so that earlier polling does not run
   * alongside the new code. The code time is the server time plus elapsed local time: with netTime
   * "1000" and 250 ms since startTime, codeTime is 1250. netTime must already be set, or parseLong
   * throws.
   */
  public void showPayCode(int position) {
    presenter.cancelRotate();
    presenter.cancelLoad();
    PayEntity entity = payEntities.get(position);
    long currentTime = System.currentTimeMillis();
    long localTimeConsume = currentTime - startTime;
    long codeTime = Long.parseLong(netTime) + localTimeConsume;
    String d1 = "startLocalTime:     " + startTime;
    String d2 = "startNetTime:       " + netTime;
    String d3 = "createCodeLocalTime:" + currentTime;
    String d4 = "传给服务器的codeTime: " + codeTime;
    if (loggedIn) {
      qrcodeBitmap = QrUrlHelper.createCardQr(userId, entity.getId(), codeTime);
      activityPayQrcodeIv.setImageBitmap(qrcodeBitmap);
      // The new price is used when the item carries vouchers with a non-null amount; otherwise the
      // original price is used.
      if (entity.getUservouchers() != null && entity.getUservouchers().getAmount() != null) {
        activityPayPriceTv.setText(buildPriceText(entity.getPayment(), entity.getNew_price()));
      } else {
        activityPayPriceTv.setText(buildPriceText(entity.getPayment(), entity.getOrigin_price()));
      }
      // A stock of "0" leaves the QR visible, shows the out-of-stock tip and returns before any
      // redeem polling starts.
      if ("0".equals(entity.getStock())) {
        activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
        activityPayQrcodeTipTv.setText("暂无库存\n请选择其他会员卡");
        return;
      }
      // Polling is given the first server time, not codeTime.
      activityPayQrcodeTipTv.setVisibility(View.GONE);
      //开启轮询兑换码
      presenter.startRedeemPolling(userId, entity.getCardtypeid(), Long.parseLong(netTime));
    } else {
      // A logged-out user gets a login QR carrying the item id, the card type and the temporary
      // id, and login polling watches that same temporary id.
      activityPayQrcodeTipTv.setVisibility(View.GONE);
      qrcodeBitmap = QrUrlHelper.createWxLoginQr(entity.getId(), entity.getCardtypeid(), tempUserId,
          codeTime);
      activityPayPriceTv.setText("请使用微信扫码登录后购买");
      activityPayQrcodeIv.setImageBitmap(qrcodeBitmap);
      //开启轮询登录
      presenter.startLoginPolling(tempUserId, Long.parseLong(netTime));
    }
  }

  /**
   * Marks the user as logged in and broadcasts LoginEvent(2). The subscriber from
   * subscribeLoginEvent then reloads the list for the new user.
   */
  @Override public void showUserInfo(UserInfoEntity userInfoEntity) {
    loggedIn = true;
    userId = String.valueOf(userInfoEntity.getUserid());
    LoginEvent event = new LoginEvent(2);
    event.setUserInfoEntity(userInfoEntity);
    RxBus.getInstance().post(event);
  }

  /**
   * A null or empty list changes nothing except the title's focus state. Otherwise the row is
   * chosen as follows: -1 gives row 0, -2 gives the last row, a position past the end is clamped
   * to the last row (5 with 3 items gives row 2), and any other value is used as is. Only the last
   * two cases move grid focus and selection.
   */
  @Override public void showPayList(List<PayEntity> payEntities) {
    if (!CollectionUtils.isEmpty(payEntities)) {
      activityPayUserAgreementRl.setVisibility(View.VISIBLE);
      activityPayQrcodeRl.setVisibility(View.VISIBLE);
      this.payEntities = payEntities;
      // Keeps the first server time across later reloads, so code times stay measured from
      // startTime.
      if (TextUtils.isEmpty(netTime)) {
        netTime = payEntities.get(0).getTimes();
      }
      adapter.setData(payEntities);
      adapter.notifyDataSetChanged();
      itemCount = adapter.getItemCount();
      if (selectedPosition == -1) {
        showPayCode(0);
      } else if (selectedPosition == -2) {
        showPayCode(itemCount - 1);
      } else if (selectedPosition >= itemCount) {
        activityPayGoodListVgv.requestFocus();
        activityPayGoodListVgv.setSelectedPosition(itemCount - 1);
        showPayCode(itemCount - 1);
      } else {
        activityPayGoodListVgv.requestFocus();
        activityPayGoodListVgv.setSelectedPosition(selectedPosition);
        // Child clipping is turned off when the last row is selected.
        if (selectedPosition == itemCount - 1) {
          activityPayGoodListVgv.setClipChildren(false);
        }
        showPayCode(selectedPosition);
      }
    }
    if (activityPayTitleView != null) {
      activityPayTitleView.setFocusableState();
    }
  }

  /**
   * The retry action calls refreshUserInfo. The content is set to INVISIBLE rather than GONE, so
   * the layout keeps its space.
   */
  @Override public void showError(Throwable throwable) {
    onError(throwable);
    showError(true, this::refreshUserInfo, 0);
    if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
      errorView.requestFocus();
    }
    activityPayUserAgreementRl.setVisibility(View.INVISIBLE);
    activityPayQrcodeRl.setVisibility(View.INVISIBLE);
    if (activityPayTitleView != null) {
      activityPayTitleView.setFocusableState();
    }
  }

  /**
   * A code is rebuilt only when the adapter allows it. Root clipping is then on for middle rows
   * and off for the first and last row.
   */
  @Override public void onStatusChanged(boolean canRefreshCode, int selectedPosition) {
    this.selectedPosition = selectedPosition;
    if (canRefreshCode) {
      showPayCode(selectedPosition);
      activityPayRoot.setClipChildren(
          selectedPosition != 0 && selectedPosition != itemCount - 1);
    }
  }

  /**
   * Enlarges only the second string and leaves the leading text and the trailing "元" at normal
   * size. For example, "A" + "9.9" + "元" is 5 characters long, and the span runs from index 1 to
   * 4, covering "9.9".
   */
  public SpannableString buildPriceText(String testText, String textReplace) {
    SpannableString tipSpannableString = new SpannableString(testText + textReplace + "元");
    AbsoluteSizeSpan fontSpan =
        new AbsoluteSizeSpan((int) ScreenScaler.scaleFloat(54.0f));
    tipSpannableString.setSpan(fontSpan, testText.length(), tipSpannableString.length() - 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return tipSpannableString;
  }

  /**
   * Acts only while a tip is showing that is not the out-of-stock message. It then rebuilds the
   * code for the given row and hides the tip.
   */
  @Override public void onCountdown(int position) {
    if (activityPayQrcodeTipTv.getVisibility() != View.VISIBLE
        || activityPayQrcodeTipTv.getText().toString().contains("暂无库存")) {
      return;
    }
    showPayCode(position);
    activityPayQrcodeTipTv.setVisibility(View.GONE);
  }

  //----------------------------------------------扫码登录------------------------------------------
  /**
   * 获取用户信息失败
   */
  @Override public void onLoginFailed() {
    activityPayQrcodeTipTv.setText("获取用户信息失败\n请返回重试");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * 更新订单号
   */
  @Override public void showRedeemSuccess(RedeemCodeInfo redeemCodeEntity) {
    // Copies the redeem result into a single buyRecord that is reused across calls, but only for
    // the first order or one whose number differs from the last copied.
    if (TextUtils.isEmpty(lastPayOrderNo) || !lastPayOrderNo.equals(redeemCodeEntity.getOrderno())) {
      //第一次或者后续的二维码的订单号和最后一次的不一样的时候
      if (buyRecord == null) {
        buyRecord = new BuyRecordEntity();
      }
      buyRecord.setCardid(redeemCodeEntity.getCardid());
      buyRecord.setCardname(redeemCodeEntity.getCatename());
      buyRecord.setCode(redeemCodeEntity.getCode());
      buyRecord.setExch5url(redeemCodeEntity.getExch5url());
      buyRecord.setOrderno(redeemCodeEntity.getOrderno());
      buyRecord.setPaytotal(redeemCodeEntity.getPaytotal());
      lastPayOrderNo = redeemCodeEntity.getOrderno();
      String logText = "重新赋值的lastPayOrderNo:" + lastPayOrderNo;
    }
  }

  @Override public void showRedeemPending(RedeemCodeInfo redeemCodeEntity) {
    // Reloads the list once for each new order number; repeated pending results for the same order
    // do nothing.
    if (TextUtils.isEmpty(lastRedeemOrderNo) || !lastRedeemOrderNo.equals(redeemCodeEntity.getOrderno())) {
      lastRedeemOrderNo = redeemCodeEntity.getOrderno();
      presenter.loadPayList(carTypeId, userId);
    }
  }

  /**
   * 获取支付信息超时
   */
  @Override public void onRedeemTimeout() {
    activityPayQrcodeTipTv.setText("获取支付信息支付超时\n请按ok键刷新重试");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * 支付二维码已过期
   */
  @Override public void onRedeemComplete() {
    activityPayQrcodeTipTv.setText("支付二维码已过期\n请按ok键刷新");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  @Override public void showRedeemFailure(String errorMessage) {

  }

  /**
   * 轮询错误
   */
  @Override public void onRedeemError() {
    activityPayQrcodeTipTv.setText("轮询错误\n请按ok键刷新重试");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * 用户登录二维码已经过期
   */
  @Override public void onLoginComplete() {
    activityPayQrcodeTipTv.setText("登录二维码已过期\n请按ok键刷新");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * 登录错误
   */
  @Override public void onLoginError() {
    activityPayQrcodeTipTv.setText("登录错误\n请按ok键刷新重试");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * 登录超时
   */
  @Override public void onLoginTimeout() {
    activityPayQrcodeTipTv.setText("登录超时\n请按ok键刷新重试");
    activityPayQrcodeTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * Both extras are read back in onCreate.
   */
  public static void start(Context context, int currentIndex, String carTypeId) {
    Intent intent = new Intent(context, WelfarePayActivity.class);
    intent.putExtra("payVipCardSelectedPosition", currentIndex);
    intent.putExtra("carTypeId", carTypeId);
    context.startActivity(intent);
  }
}
