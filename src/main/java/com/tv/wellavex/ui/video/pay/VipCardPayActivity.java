/*
 * Sells VIP membership cards on a TV screen: a vertical grid lists the cards and a QR view beside
 * it shows either a pay code (logged-in user) or a login code (guest) for the selected card. On
 * every resume, refreshUserInfo reads the login state and asks the presenter for card data;
 * showPayResult(VipCardPayResponse) fills the grid and calls showVipCard. showVipCard builds the
 * QR and starts presenter polling (by userId and orderId) or a countdown (by uuid). The presenter
 * reports back through the VipPayView callbacks, which post login events, show gift, tip and exit
 * dialogs, or put error text on the QR view that the OK key clears by rebuilding the code. The
 * fields selectedPosition, vipList, orderId, uuid and isLogin are shared by all of these paths;
 * entry and exit tips are limited per day through "time_count" strings kept in SpUtil.
 */
package com.tv.wellavex.ui.video.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalsaria.gonzalez.layout.GonConstraintLayout;
import com.dalsaria.gonzalez.view.GonTextView;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent;
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy;
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse;
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.UserInfoChangedEvent;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.video.pay.view.VipPayQrCodeItemView;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.wxapi.WXEntryActivity;

import app.core.ClickStats;
import app.jump.route.JumpDispatcher;
import app.net.ApiRequest;
import app.base.list.FocusAwareAdapter;
import app.base.list.SingleItemAdapter;
import app.vippay.VipPayPresenter;
import app.vippay.VipPayView;
import app.ui.video.dialog.CelebrateGuideDialog;
import app.ui.video.dialog.GiftDialog;
import app.ui.video.dialog.ImageDiscountDialog;
import app.ui.video.dialog.VipPayRecommendDialog;
import app.vip.redeem.RedeemDialog;
import app.ui.video.pay.adapter.VipCardPriceViewHolder;
import app.util.DateUtils;
import app.util.DrawableFactory;
import app.util.QrUrlHelper;
import app.util.ResourceUtil;
import app.util.VipUtils;
import app.util.image.ImageLoader;
import app.util.image.ImageLoader2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;
import app.device.util.DigestUtils;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.util.check.Nullables;
import app.adapter.BaseViewHolder;
import app.adapter.ViewHolderFactory;

import io.reactivex.Flowable;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class VipCardPayActivity extends BaseActivity implements
        VipPayView, BaseGridView.OnUnhandledKeyListener, View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.activity_pay_root)
    public KSRelativeLayout activityPayRoot;

    @BindView(R.id.pay_recycleview)
    public KSVerticalGridView payRecycleview;

    @BindView(R.id.activity_pay_qr_code_view)
    public VipPayQrCodeItemView activityPayQrCodeView;

    @BindView(R.id.activity_pay_my_order_tv)
    public KSTextView activityPayMyOrderTv;

    @BindView(R.id.exchange_code_btn)
    public KSTextView exchangeCodeBtn;

    @BindView(R.id.activity_pay_user_root)
    public GonConstraintLayout userRoot;

    @BindView(R.id.activity_pay_wechat_name_tv)
    public TextView activityPayWechatNameTv;

    @BindView(R.id.activity_vip_pay_root_agreement_card)
    public GonConstraintLayout agreementRoot;

    @BindView(R.id.agreement_cb)
    public CheckBox agreementCb;

    @BindView(R.id.activity_pay_user_agreement_tv)
    public KSTextView activityPayUserAgreementTv;

    @BindView(R.id.activity_pay_avatar_iv)
    public KSImageView activityPayAvatarIv;

    @BindView(R.id.activity_pay_expiry_date_tv)
    public TextView activityPayExpiryDateTv;

    @BindView(R.id.activity_pay_root_iv)
    public KSImageView activityPayRootIv;

    @BindView(R.id.agreement_user_agreement_textview)
    public GonTextView agreementServer;

    @BindView(R.id.agreement_secret_textview)
    public GonTextView agreementSecret;
    /**
     * Nothing in this class assigns the presenter, so it must be filled by the inject call in
     * onCreate before loadDialogInfo and any showVipCard run.
     */
    public VipPayPresenter presenter;
    public FocusAwareAdapter<VipCardPayResponse.DataBean.ViplistBean> adapter;
    public List<VipCardPayResponse.DataBean.ViplistBean> vipList;
    public Unbinder unbinder;
    /**
     * Index into vipList of the highlighted card; starts from the "position" extra, is reset to 0
     * in showPayResult when out of range, and follows the grid's child-selected listener.
     */
    public int selectedPosition;
    /**
     * Refreshed from the adapter on every unhandled key so the last-card check in onUnhandledKey
     * uses the current size.
     */
    public int vipCount;
    /**
     * Category "3" is treated as "1" both for the expiry lookup and for the payment record link.
     */
    public String category = "1";
    /**
     * Regenerated by refreshUserInfo on each refresh while logged out; feeds the login QR, the
     * countdown, the pay request and the order id seed.
     */
    public String uuid;
    /**
     * Reused across card switches so the QR and polling for every card share one order until a
     * paid result clears it.
     */
    public String orderId; // 订单号
    public String userId;
    public String agreementUrl; //协议地址

    public String fromAid;
    public int from = 0;
    /**
     * Lets showPaymentPending re-request pay data once per new order number instead of on every
     * poll.
     */
    public String lastOrderNo; // 上一次轮询的订单结果

    public boolean isLogin; //是否已经登录
    public UserInfoEntity userInfo;
    /**
     * Focus target for DPAD_LEFT while the agreement checkbox is focused; set when focus jumps
     * right to the checkbox.
     */
    public View lastFocusView; //最后一个聚焦的view

    public GiftDialog giftDialog;
    public Flowable<LoginEvent> loginSubject;
    public Flowable<UserInfoChangedEvent> userInfoSubject;
    public CelebrateGuideDialog agreementDialog;

    /**
     * Set from the polling result; while true, the next back press shows the agreement dialog
     * instead of leaving.
     */
    public Boolean tipActive = false;//支付后的运营提示

    /**
     * Decided in showPayDialog from the daily limit; consumed by the first back press that reaches
     * the exit-tip branch.
     */
    public Boolean showOutTip = false;//支付页--退出时是否显示提示
    public int outTipShowCount = 0; //已经显示几次
    public DialogContent outTipContent; //要显示的内容
    public long outTipTime; //记录时间



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind, so every @BindView field resolves
        // against the inflated layout.
        super.onCreate(savedInstanceState);
        StatsTracker.getInstance().trackEvent("BestvDB_click_DBvip");
        setPageName("");
        setContentView(R.layout.activity_vip_card_pay);
        unbinder = ButterKnife.bind(this);
        createViewerComponent().inject(this);

        // Out-of-range values are tolerated here and clamped to 0 once the card list arrives.
        selectedPosition = getIntent().getIntExtra("position", 0);

        category = getIntent().getStringExtra("category");
        from = getIntent().getIntExtra("from", 0);
        fromAid = getIntent().getStringExtra("fromAid");

        // getStringExtra overwrites the field default, so a missing extra would leave null; this
        // restores "1".
        if (TextUtils.isEmpty(category)) {
            category = "1";
        }
        // Keeps fromAid non-null for the QR builders and the pay request.
        if (StringUtils2.isEmpty(fromAid)) {
            fromAid = "";
        }


        bindEvents();

        initVipList();

        // Only the entry dialog info is requested here; card data waits for onResume, which calls
        // refreshUserInfo.
        presenter.loadDialogInfo(category);
    }

    /**
     * Back presses step through at most three stages: agreement dialog after a tip-active payment,
     * then the exit tip, then leaving. Each flag is cleared when used, so with both flags set the
     * user presses back three times to leave.
     */
    @Override
    public void onBackPressed() {
        if (tipActive) {
            showAgreementDialog();
            tipActive = false;

        } else if (showOutTip) {
            showExitDialog(outTipContent);
            // This writes the current time and count + 1. Because showPayDialog reset the count
            // to 0 on a new day, the first showing that day stores 1.
            SpUtil.putString(SpUtil.SpKey.SP_KEY_VIP_PAY_OUT_TIP, outTipTime + "_" + (outTipShowCount + 1));
            // Cleared so the exit tip appears at most once per screen instance, even if the daily
            // limit allows more.
            showOutTip = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One dialog instance is created lazily and reused for later showings.
     */
    public void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new CelebrateGuideDialog(this);
        }
        agreementDialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Both flows registered in bindEvents are removed from the EventBus by their event class.
        Nullables.acceptIfNonNull(loginSubject, eventBusObservable -> EventBus.get().unregister(LoginEvent.class, eventBusObservable));
        Nullables.acceptIfNonNull(userInfoSubject, eventBusObservable -> EventBus.get().unregister(UserInfoChangedEvent.class, eventBusObservable));
    }

    public final void initVipList() {
        // Adds a scaled 6-unit gap below every card except the last, so the list ends flush with
        // its last item.
        RecyclerView.ItemDecoration space = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != adapter.getItemCount() - 1) {
                    outRect.bottom = ScreenScaler.scaleHeight(6);
                }
            }
        };
        adapter = new FocusAwareAdapter<>();

        // Every item maps to the same view type, which the factory registered on the next line
        // resolves to VipCardPriceViewHolder.
        adapter.setTypeMapper(data -> -214340);
        adapter.registerFactory(-214340, new ViewHolderFactory(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent) {
                // The holder receives the category value held at creation time, so category must
                // already be set by onCreate before holders are built.
                return new VipCardPriceViewHolder(parent, VipCardPayActivity.this.adapter, VipCardPayActivity.this.category);
            }
        });
        RecyclerView.Adapter wrapperAdapter = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(payRecycleview);
        wrapperAdapter.setHasStableIds(true);
        payRecycleview.setAdapter(wrapperAdapter);
        payRecycleview.setInterval(250);
        payRecycleview.addItemDecoration(space);
        payRecycleview.setOnUnhandledKeyListener(this);
        payRecycleview.setOnChildSelectedListener((childView, itemViewType, position, extra) -> {
            // Negative positions are ignored, so the selection and the QR change only for a real
            // card.
            if (position >= 0) {
                if (!ResourceUtil.getCachedFlag()) {
                    // Child clipping is turned off on the root while the first or last card is
                    // selected and kept on for middle cards; the whole step is skipped when
                    // ResourceUtil.getCachedFlag() is true.
                    activityPayRoot.setClipChildren(!(position == 0 || position == adapter.getItemCount() - 1));
                }
                // Moves the select flag from the old card to the new one and rebuilds the QR;
                // reselecting the same position does nothing, so polling is not restarted
                // needlessly.
                if (!CollectionUtils.isEmpty(vipList) && selectedPosition != position) {
                    vipList.get(selectedPosition).setSelect(false);
                    selectedPosition = position;
                    vipList.get(selectedPosition).setSelect(true);
                    showVipCard(selectedPosition); //购买对应的vip
                }
            }
        });

        ScreenScaler.setLayoutSize(agreementCb, 84, 84);

        activityPayMyOrderTv.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.white_10a), ScreenScaler.scaleWidth(8)));
        exchangeCodeBtn.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.white_10a), ScreenScaler.scaleWidth(8)));
        activityPayUserAgreementTv.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.white_10a), ScreenScaler.scaleWidth(8)));
        activityPayMyOrderTv.setOnClickListener(this);
        activityPayMyOrderTv.setOnFocusChangeListener(this);
        exchangeCodeBtn.setOnClickListener(this);
        exchangeCodeBtn.setOnFocusChangeListener(this);
        activityPayUserAgreementTv.setOnClickListener(this);
        activityPayUserAgreementTv.setOnFocusChangeListener(this);
        agreementServer.setOnClickListener(this);
        agreementServer.setOnFocusChangeListener(this);
        agreementSecret.setOnClickListener(this);
        agreementSecret.setOnFocusChangeListener(this);
        // Checked by default, so a guest gets a working login QR and countdown as soon as the
        // cards load.
        agreementCb.setChecked(true);
        agreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle rebuilds the current card: for guests, unchecked replaces the login
                // QR with a hint and checked restarts the countdown; for logged-in users it
                // recreates the pay QR and restarts polling.
                showVipCard(selectedPosition);
            }
        });
    }

    /**
     * 显示vip卡数据
     *
     * @param position 点击卡的position
     */
    public void showVipCard(int position) {
        // Guards against calls before the card list exists, including the checkbox listener firing
        // early.
        if (CollectionUtils.isEmpty(vipList) || position < 0 || position > vipList.size() - 1) {
            return;
        }
        // Both running jobs are stopped first, so at most one polling or countdown runs for the
        // shown QR.
        presenter.disposeRotateDisposable();
        presenter.disposePayDisposable();


        VipCardPayResponse.DataBean.ViplistBean vipBean = vipList.get(position);

        // The same order number is reused while the user switches cards. It is cleared only in
        // showPayResult after a payment result.
        if (TextUtils.isEmpty(orderId)) {
            orderId = createOrderId();
        }
        if (isLogin) {
            // Logged-in branch: the pay QR carries the card's surl and gid with userId and the
            // shared orderId.
            Bitmap qrBitmap = QrUrlHelper.createVipPayQr(vipList.get(position).getSurl(), vipBean.getGid(), userId, orderId, "1", from, fromAid);
            // A non-empty payPrice wins over the list price for display.
            String price = TextUtils.isEmpty(vipBean.getPayPrice()) ? vipBean.getPrice() : vipBean.getPayPrice();

            String downPrice = vipBean.getDiscountPrice();
            String payTypeUrl = vipBean.getPayTypeUrl();

            // Mode "2" shows the pay layout with prices and pay-type image; mode "1" below shows
            // the login layout with empty price fields.
            activityPayQrCodeView.setData("2", qrBitmap, price, downPrice, payTypeUrl);
            presenter.startPolling(userId, orderId);
        } else {
            // Guest branch: the login QR also carries the card's category and the random uuid, so
            // a scan can be matched to this screen.
            Bitmap qrBitmap = QrUrlHelper.createVipLoginQr(vipList.get(position).getSurl(), vipBean.getGid(), vipBean.getCategory(), uuid, orderId, "1", from, fromAid);
            activityPayQrCodeView.setData("1", qrBitmap, "", "", "");
            if (agreementCb.isChecked()) {
                presenter.startCountdown(uuid, 0L);
            } else {
                SpannableString span = new SpannableString(ResourceUtil.getStringSafe(R.string.vip_pay_agreement_select_tip));
                // Only the first four characters of the hint are recolored.
                span.setSpan(new ForegroundColorSpan(ResourceUtil.getColorSafe(R.color.color_ff_313131)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                activityPayQrCodeView.setQrCodeError(span);
            }
        }
    }

    /**
     * Opens a web page at agreementUrl with an index query; onClick passes 0 for the user
     * agreement text, 1 for the secret text and 2 for the agreement button. The index is passed
     * through ApiRequest.decrypt and then URL-encoded.
     */
    public final void openOrderPage(int pos) {
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = ClickStats.SERVICE_LIST_URL;
        }
        String url = agreementUrl + "?index=" + URLEncoder.encode(ApiRequest.decrypt(String.valueOf(pos)));
        CommonWebViewActivity.Companion.start(this, url);
    }


    /**
     * Runs on every resume, on each type-2 login event and as the error retry action, so each call
     * re-reads login state and re-requests data.
     */
    public final void refreshUserInfo() {
        userInfo = TV_application.getInstance().getUserInfo();
        if (null != userInfo && userInfo.isLogin()) {
            String userInfoLog = "userInfo:" + userInfo.toString();
            isLogin = true;
            userId = String.valueOf(userInfo.getUserid());

            ImageLoader2.getInstance().load(userInfo.getHeadimgurl(), activityPayAvatarIv, R.drawable.icon_default_avatar);
            updateVipExpiry(true, userInfo.getVipinfo());

        } else {
            isLogin = false;
            // A fresh uuid on every guest refresh means each resume produces a new login QR
            // identity.
            uuid = UUID.randomUUID().toString();

            ImageLoader2.getInstance().load("", activityPayAvatarIv, R.drawable.icon_default_avatar);
            updateVipExpiry(false, (List<VipInfoEntity>) null);
        }
        // Overwrites the URL from preferences on each refresh, with the service-list URL as
        // default.
        agreementUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ClickStats.SERVICE_LIST_URL);
        // uuid is passed in both branches; for a user who was logged in from the start it has
        // never been assigned here.
        presenter.pay(category, uuid, from, fromAid);
        presenter.loadExitTip(category);
    }

    @SuppressLint("SetTextI18n")
    public void updateVipExpiry(boolean isLogin, List<VipInfoEntity> vipInfo) {
        // Hidden first so only a matching entry with a non-empty expiry makes the date visible.
        activityPayExpiryDateTv.setVisibility(View.GONE);
        if (isLogin) {
            activityPayWechatNameTv.setText(userInfo.getNickname());
            String checkCategory = this.category;
            if ("3".equals(checkCategory)) {
                checkCategory = "1";
            }
            if (!CollectionUtils.isEmpty(vipInfo)) {
                for (VipInfoEntity entity : vipInfo) {
                    // The first matching entry wins; later entries of the same category are not
                    // checked.
                    if (checkCategory.equals(entity.getCategory()) && !TextUtils.isEmpty(entity.getExpiry())) {
                        activityPayExpiryDateTv.setText("有效期:" + entity.getExpiry());
                        activityPayExpiryDateTv.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        } else {
            activityPayWechatNameTv.setText("未登录");
        }
    }


    /**
     * The subscriptions are not kept; only the two flows are stored so onDestroy can unregister
     * them.
     */
    @SuppressLint("CheckResult")
    public final void bindEvents() {
        loginSubject = EventBus.get().register(LoginEvent.class);
        loginSubject.observeOn(RxTransformers.dbScheduler())
                .subscribe(event -> {
                    // Only type 2 triggers a refresh. showUserInfo and showPayResult post type-2
                    // events themselves, so this subscriber also receives those.
                    if (event != null && event.getLoginType() == 2) {
                        refreshUserInfo();
                    }
                });

        userInfoSubject = EventBus.get().register(UserInfoChangedEvent.class);
        // User-info changes are delayed by 100 ms and then only update the expiry label, without
        // reloading cards or QR.
        userInfoSubject.subscribeOn(RxTransformers.networkScheduler())
                .delay(100L, TimeUnit.MILLISECONDS)
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(event -> {
                    userInfo = TV_application.getInstance().getUserInfo();
                    updateVipExpiry(userInfo.isLogin(), userInfo.getVipinfo());
                })
                .subscribe();
    }

    // 创建订单号
    public final String createOrderId() {
        // MD5 hex of uuid followed by the current millisecond time, so two ids built in different
        // milliseconds differ even with the same uuid.
        return DigestUtils.md5Hex(uuid + System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here lets the screen pick up a login or purchase made in another activity
        // before returning.
        refreshUserInfo();
    }


    public void showExitDialog(DialogContent dialogContent) {
        if (dialogContent == null) {
            return;
        }

        // A new dialog is built for each call; cancel closes both the dialog and this screen,
        // while confirm only reports the click.
        ImageDiscountDialog dialog = new ImageDiscountDialog(this);
        dialog.setListener(new ImageDiscountDialog.DiscountDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
                presenter.submit(dialogContent.getId(), "click");
            }
        });

        dialog.show();
        dialog.loadImage(dialogContent.getTip_img());
        // The "show" report is sent after the dialog is displayed, alongside the "click" report
        // from confirm.
        presenter.submit(dialogContent.getId(), "show");
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        isLogin = true;
        userId = String.valueOf(userInfo.getUserid());
        presenter.pay(category, uuid, from, fromAid);
        updateVipExpiry(true, userInfo.getVipinfo());
        LoginEvent loginEvent = new LoginEvent(2);
        loginEvent.setUserInfoEntity(userInfo);
        EventBus.get().post(loginEvent);
    }

    @Override
    public void onLoginFailed() {
        // After this text appears, hasErrorTip lets the OK key in dispatchKeyEvent rebuild the QR.
        activityPayQrCodeView.setQrCodeError("获取用户信息失败\n请返回重试");
    }

    @Override
    public void showSingleBuy(SingleBuy singleBuy) {

    }

    @Override
    public void showPayResult(VipPayPollingResponse.DataBean dataBean) {
        tipActive = "1".equals(dataBean.getTip_active());
        userInfo = dataBean.getUserInfo();
        LoginEvent loginEvent = new LoginEvent(2);
        loginEvent.setUserInfoEntity(userInfo);
        EventBus.get().post(loginEvent);

        if (VipUtils.isVip1()) {
            // A user who is now VIP per VipUtils.isVip1 no longer gets the exit tip on back.
            showOutTip = false;
        }
        // Clearing the order id makes the next showVipCard create a fresh one instead of polling
        // the paid order again.
        orderId = "";
        updateVipExpiry(true, userInfo.getVipinfo());

        showGiftDialog(dataBean.getGift());

    }


    @Override
    public void showOrderError(String error) {

    }

    @Override
    public void showPaymentPending(VipPayPollingResponse.DataBean dataBean) {   // 待支付
        // Calls pay only when the order number changes; polls returning "A", "A", "B" trigger pay
        // on the first "A" and on "B".
        if (TextUtils.isEmpty(lastOrderNo) || !lastOrderNo.equals(dataBean.getOrderno())) { // orderNo发生变化，才再获取一次
            lastOrderNo = dataBean.getOrderno();
            presenter.pay(category, uuid, from, fromAid);
        }
    }

    @Override
    public void showPayDialog(DialogContent dialogContent) {
        if (dialogContent != null && dialogContent.getTip() == 1) {
            outTipContent = dialogContent;
            outTipTime = System.currentTimeMillis();
            String[] strings = SpUtil.getString(SpUtil.SpKey.SP_KEY_VIP_PAY_OUT_TIP, "").split("_");
            // A stored "time_count" pair is required; anything else shows the tip, keeping
            // outTipShowCount at its current value.
            if (strings.length == 2) {
                String time = strings[0];
                outTipShowCount = Integer.parseInt(strings[1]);
                if (DateUtils.INSTANCE.isSameDay(outTipTime, Long.parseLong(time))) {
                    // Same day: shown while below the limit, e.g. stored count 2 with dayShowCount
                    // 3 gives true.
                    showOutTip = outTipShowCount < dialogContent.getDayShowCount();
                } else if (dialogContent.getDayShowCount() > 0) {
                    showOutTip = true;
                    outTipShowCount = 0;
                } else {
                    showOutTip = false;
                }
            } else {
                showOutTip = true;
            }
        } else {
            showOutTip = false;
        }
    }

    @Override
    public void showError(Throwable e) {
        onError(e);
        // The base error view retries through refreshUserInfo; the controls hidden below are made
        // visible again by the next successful card load.
        showError(true, this::refreshUserInfo, 0);

        activityPayMyOrderTv.setVisibility(View.INVISIBLE);
        exchangeCodeBtn.setVisibility(View.INVISIBLE);
        activityPayUserAgreementTv.setVisibility(View.INVISIBLE);
        activityPayQrCodeView.setVisibility(View.INVISIBLE);
        agreementRoot.setVisibility(View.GONE);

    }


    @Override
    public void showPayResult(VipCardPayResponse.DataBean dataBean) {

        if (dataBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(dataBean.getBgimg())) {
            // The drawable is used as a placeholder when an image URL exists, or set directly as
            // background when it does not.
            ImageLoader.load(dataBean.getBgimg(), activityPayRootIv, R.drawable.shape_color_dd303036);
        } else {
            activityPayRootIv.setBackgroundResource(R.drawable.shape_color_dd303036);
        }

        List<VipCardPayResponse.DataBean.ViplistBean> viplist = dataBean.getViplist();
        if (CollectionUtils.isEmpty(viplist)) {
            // With no cards, the user area and buttons are hidden and no QR is built.
            userRoot.setVisibility(View.GONE);
            activityPayMyOrderTv.setVisibility(View.GONE);
            exchangeCodeBtn.setVisibility(View.GONE);
            activityPayUserAgreementTv.setVisibility(View.GONE);
            return;
        }

        if (viplist.size() <= 3) {
            // Short lists of three cards or fewer get fixed scaled margins for the grid.
            ScreenScaler.setLayoutMargins(payRecycleview, 1162, 466, 70, 269);
        }
        vipList = viplist;
        // Clamps a stale or invalid intent position, e.g. position 5 with three cards becomes 0.
        if (selectedPosition < 0 || selectedPosition > vipList.size() - 1) {
            selectedPosition = 0;
        }
        vipList.get(selectedPosition).setSelect(true);
        adapter.setList(vipList);
        adapter.notifyDataSetChanged();

        payRecycleview.setSelectedPosition(selectedPosition);
        activityPayMyOrderTv.setVisibility(View.VISIBLE);
        exchangeCodeBtn.setVisibility(View.VISIBLE);
        activityPayUserAgreementTv.setVisibility(View.VISIBLE);
        activityPayQrCodeView.setVisibility(View.VISIBLE);


        // The agreement checkbox only matters for the guest login QR, so it is shown to guests
        // only.
        if (isLogin) {
            agreementRoot.setVisibility(View.GONE);
        } else {
            agreementRoot.setVisibility(View.VISIBLE);
        }
        showVipCard(selectedPosition);
    }

    @Override
    public void showDialog(DialogContent dialogContent) {
        if (dialogContent == null || dialogContent.getTip() != 1) {
            return;
        }
        long timem = System.currentTimeMillis();
        String str = SpUtil.getString(SpUtil.SpKey.SP_KEY_VIP_PAY_IN_TIP, "");
        String[] strings = str.split("_");
        int c = 0; //已经显示过多少次
        boolean needShow = false;
        if (strings.length == 2) {
            String time = strings[0];
            c = Integer.parseInt(strings[1]);
            // Same day: shown while c is below the limit; with dayShowCount 1 and stored count 1
            // it is not shown again that day.
            if (DateUtils.INSTANCE.isSameDay(timem, Long.parseLong(time))) {
                needShow = c < dialogContent.getDayShowCount();
            } else {
                // A new day resets c to 0 only when the limit is positive; a limit of 0 keeps
                // needShow false.
                if (dialogContent.getDayShowCount() > 0) {
                    c = 0;
                    needShow = true;
                }
            }
        } else {
            // No usable stored pair, e.g. on first launch: shown, and c stays 0 so "now_1" is
            // stored.
            needShow = true;
        }
        if (needShow) {
            showTipDialog(dialogContent);
            // Unlike the exit tip, the entry count is written as soon as the tip is shown.
            SpUtil.putString(SpUtil.SpKey.SP_KEY_VIP_PAY_IN_TIP, timem + "_" + (c + 1));
        }
    }

    public void showTipDialog(DialogContent dialogTipContent) {
        if (dialogTipContent == null) {
            return;
        }
        VipPayRecommendDialog vipPayRecommendDialog = new VipPayRecommendDialog(this);
        // The listener reports a click for this tip id; the "show" report follows once the dialog
        // is displayed.
        vipPayRecommendDialog.setListener(() -> presenter.submit(dialogTipContent.getId(), "click"));
        vipPayRecommendDialog.show();
        vipPayRecommendDialog.show(dialogTipContent.getTip_img(), dialogTipContent.getJumpConfig());
        presenter.submit(dialogTipContent.getId(), "show");


    }

    public void showGiftDialog(VipPayPollingResponse.DataBean.GiftBean gift) {
        // One gift dialog is created lazily and reused for later payments.
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this);
        }

        giftDialog.show();
        giftDialog.showGift(gift);
    }

    // 轮询错误
    @Override
    public void onPollingError() {
        activityPayQrCodeView.setQrCodeError("轮询错误\n请按ok键刷新重试");
    }

    @Override
    public void onPollingTimeout() {
        activityPayQrCodeView.setQrCodeError("获取支付信息支付超时\n请按ok键刷新重试");
    }

    @Override
    public void onPollingComplete() {
        activityPayQrCodeView.setQrCodeError("支付二维码已过期\n请按ok键刷新");
    }


    @Override
    public void onCountdownError() {
        activityPayQrCodeView.setQrCodeError("登录错误\n请按ok键刷新重试");
    }

    @Override
    public void onCountdownTimeout() {
        activityPayQrCodeView.setQrCodeError("登录超时\n请按ok键刷新重试");
    }

    @Override
    public void onCountdownComplete() {
        activityPayQrCodeView.setQrCodeError("登录二维码已过期\n请按ok键刷新");
    }

    @Override
    public boolean onUnhandledKey(KeyEvent keyEvent) {
        if (payRecycleview == null) {
            return false;
        }
        vipCount = adapter.getItemCount();
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                // Left is always consumed, so focus never leaves the card list to the left.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right moves to the checkbox only for guests and remembers the grid as the
                    // return target; the key is consumed either way.
                    if (agreementRoot.getVisibility() == View.VISIBLE) {
                        agreementCb.requestFocus(); // 获取焦点
                        lastFocusView = payRecycleview;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up is consumed only on the first card, so focus cannot leave the top of the
                    // list.
                    return selectedPosition == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down on the last card moves focus to the order button; on other cards the
                    // grid moves normally.
                    if (selectedPosition == vipCount - 1) {
                        activityPayMyOrderTv.requestFocus();
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_code_btn:
                userInfo = TV_application.getInstance().getUserInfo();
                if (userInfo != null && userInfo.isLogin()) {
                    RedeemDialog redeemDialog = RedeemDialog.create(this);
                    redeemDialog.setType(Integer.valueOf(category));
                    redeemDialog.show();
                } else if (ResourceUtil.getCachedFlag()) {
                    startActivity(new Intent(this, WXEntryActivity.class));
                } else {
                    NewLoginActivity.start(this);
                }
                break;
            //支付记录
            case R.id.activity_pay_my_order_tv:
                userInfo = TV_application.getInstance().getUserInfo();
                if (userInfo != null && userInfo.isLogin()) {
                    String type = category;
                    if ("3".equals(type)) {
                        type = "1";
                    }
                    // The record link's type uses the category with "3" mapped to "1".
                    JumpDispatcher.openLink(this, "dbys://payrecord?type=" + Integer.valueOf(type));
                } else {
                    if (ResourceUtil.getCachedFlag()) {
                        startActivity(new Intent(this, WXEntryActivity.class));
                    } else {
                        NewLoginActivity.start(this);
                    }
                }
                break;
            case R.id.agreement_secret_textview:
                openOrderPage(1);
                break;
            case R.id.agreement_user_agreement_textview:
                openOrderPage(0);
                break;
            //用户协议
            case R.id.activity_pay_user_agreement_tv:
                openOrderPage(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The two agreement texts get an orange gradient with radius 10 on focus and no background
        // otherwise, then return without zooming.
        if (v.getId() == R.id.agreement_secret_textview || v.getId() == R.id.agreement_user_agreement_textview) {
            if (hasFocus) {
                v.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(10), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
            } else {
                v.setBackground(null);
            }
            return;
        }
        if (hasFocus) {
            // Other buttons get a white-to-grey gradient, dark bold text and a zoom on focus;
            // losing focus restores the rounded translucent background set in initVipList.
            v.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(8), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ResourceUtil.getColorSafe(R.color.white), ResourceUtil.getColorSafe(R.color.color_ffaaaaaa)}));

            if (v instanceof KSTextView) {

                KSTextView tv = (KSTextView) v;
                tv.setTextColor(ResourceUtil.getColorSafe(R.color.color_ff333333));
                tv.getPaint().setFakeBoldText(true);
            }
            ViewAnimations.zoomInDefault(v);
        } else {
            v.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.white_10a), ScreenScaler.scaleWidth(8)));
            if (v instanceof KSTextView) {

                KSTextView tv = (KSTextView) v;
                tv.setTextColor(ResourceUtil.getColorSafe(R.color.color_ff282828));
                tv.getPaint().setFakeBoldText(false);
            }
            ViewAnimations.zoomOutDefault(v);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // 点击确定按钮刷新二维码
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // OK rebuilds the QR for the current card only while the QR view shows an
                    // error; otherwise the key passes on.
                    if (activityPayQrCodeView.hasErrorTip()) {
                        showVipCard(selectedPosition);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down is swallowed on the bottom buttons, and the checkbox shakes instead of
                    // moving, since nothing lies below.
                    if (activityPayMyOrderTv.hasFocus() || exchangeCodeBtn.hasFocus() || activityPayUserAgreementTv.hasFocus()) {
                        return true;
                    } else if (agreementCb.hasFocus()) {
                        ViewAnimations.shakeVertically(agreementCb);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the checkbox returns to the view that moved focus there, or to the
                    // agreement button if none was recorded.
                    if (agreementCb.hasFocus()) {
                        if (lastFocusView != null) {
                            lastFocusView.requestFocus();
                        } else {
                            activityPayUserAgreementTv.requestFocus();
                        }
                        return true;
                    }

                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the agreement button reaches the checkbox only while the
                    // agreement area is visible, and records the button as the return target.
                    if (activityPayUserAgreementTv.hasFocus() && agreementRoot.getVisibility() == View.VISIBLE) {
                        agreementCb.requestFocus();
                        lastFocusView = activityPayUserAgreementTv;
                        return true;
                    }

                    break;
                case KeyEvent.KEYCODE_DPAD_UP:

                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
