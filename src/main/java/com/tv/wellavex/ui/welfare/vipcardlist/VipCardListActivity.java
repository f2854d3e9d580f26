/*
 * Lists VIP cards and, when the screen is not opened for a coupon, offers a coupon through a
 * dialog. onCreate injects the presenter, reads the is_coupon extra, builds the views and starts
 * loading, and the presenter answers through showVipCards or onVipListError. Once the cards
 * arrive, the coupon is requested; showCoupon then shows the dialog to a logged-out user or asks
 * for the claim count for a logged-in one, and showCount picks the dialog state or a toast from
 * the returned code. Login state is cached in isLogin and userInfo, kept current by
 * onUserInfoChanged, and waitingLogin resumes a claim once the user logs in.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;

import welfare.vipcardlist.mvp.VipCardListPresenter;
import welfare.vipcardlist.mvp.VipCardListView;
import welfare.coupon.dialog.CouponDialog;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import welfare.vipcardlist.adapter.VipCardListAdapter;

import java.util.List;

public class VipCardListActivity extends BaseActivity implements VipCardListView, BaseGridView.OnKeyInterceptListener, CouponDialog.CouponDialogListener, VipCardTitleView.OnVipCardTitleListener {

    public static final String TAG = VipCardListActivity.class.getSimpleName();
    public DalsariaRecyclerView recyclerView;
    public VipCardTitleView titleView;
    /**
     * Derived from userInfo when loading starts and again in onUserInfoChanged; it decides whether
     * coupon and count requests use the real user id.
     */
    public boolean isLogin;
    public UserInfoEntity userInfo;
    public VipCardListAdapter adapter;
    public VipCardListPresenter presenter;
    public CouponDialog couponDialog;
    /**
     * Set when claim is pressed while logged out; cleared when a later login sends the pending
     * count request.
     */
    public boolean waitingLogin;
    /**
     * Tracked in onPause and onResume and passed to the dialog's showWithFocus.
     */
    public boolean isResumed;
    /**
     * Read from the intent extra; when true, the coupon load after the card list is skipped and an
     * entry event is tracked.
     */
    public boolean isCoupon;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipCardListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing false behaves the same as start, because the extra's default is also false.
     */
    public static void startForCoupon(Context context, boolean couponTip) {
        Intent intent = new Intent(context, VipCardListActivity.class);
        intent.putExtra("is_coupon", couponTip);
        context.startActivity(intent);
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(2131165344);
        setContentView(R.layout.app_activity_vipcardlist);
        // Injection hands the presenter this screen before any load starts.
        createViewerComponent().inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves isCoupon false, which is the same as a plain start.
            isCoupon = intent.getBooleanExtra("is_coupon", false);
        }
        // initView must run before loadUserInfo, because the presenter's replies use recyclerView,
        // adapter and titleView.
        initView();
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

    public final void loadUserInfo() {
        showLoading("");
        // Reads the application's current user snapshot; later changes arrive through
        // onUserInfoChanged.
        userInfo = TV_application.getInstance().getUserInfo();
        isLogin = userInfo != null && userInfo.isLogin();
        presenter.loadVipCards();
    }

    public final void initView() {
        titleView = findViewById(R.id.activity_vip_card_list_vipcard_title);
        titleView.setOnVipCardTitleListener(this);

        recyclerView = findViewById(R.id.activity_vip_card_list_recyclerview);

        ScreenScaler.setLayoutMargins(recyclerView, -1, -1, 0, 3);

        // Both clipping flags are off, so children may draw outside their own bounds and into the
        // list's padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setOnKeyInterceptListener(this);
        recyclerView.setupLayoutManager(this);
        // Extra bottom space below the last card
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the last item gets the scaled 50-unit bottom space; with 5 cards, only
                // position 4 matches. NO_POSITION (-1) never matches a real last index.
                if (position == parent.getAdapter().getItemCount() - 1) outRect.bottom = ScreenScaler.scaleHeight(50);
            }
        });
        adapter = new VipCardListAdapter();
        recyclerView.setAdapter(adapter);
        if (isCoupon) {
            StatsTracker.getInstance().trackEvent("click_fulishe");
        }
    }

    public final void showCouponDialog(CouponDialogEntity entity) {
        // The dialog is created once and then reused; later coupons only replace its entity, and
        // the listener is attached only on creation.
        if (couponDialog == null) {
            couponDialog = new CouponDialog(this, entity);
            couponDialog.setListener(this);
        } else couponDialog.setEntity(entity);
    }

    @Override
    public void showVipCards(List<VipCardListEntity> entities) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setEntities(entities);
        adapter.notifyDataSetChanged();
        recyclerView.requestFocus();
        // A logged-out user is sent as "0" instead of a real id.
        if (!isCoupon) {
            presenter.loadCoupon(isLogin ? String.valueOf(userInfo.getUserid()) : "0");
        }
        // The title's focus state is refreshed after both success and failure, once the list or
        // the error view is in place.
        if (titleView != null) titleView.setFocusableState();
    }

    @Override
    public void showCoupon(CouponDialogEntity couponDialogEntity) {
        // A null result means there is no coupon to offer, so no dialog is created or shown.
        if (couponDialogEntity == null) return;
        showCouponDialog(couponDialogEntity);
        // For a logged-in user, showing the dialog waits for showCount. A logged-out user sees the
        // dialog at once in its claim state.
        if (isLogin) presenter.requestCount(String.valueOf(userInfo.getUserid()));
        else {
            couponDialog.showWithFocus(isResumed);
            couponDialog.showClaimState();
        }
    }

    @Override
    public void showCount(Integer i) {
        String log = "领取状态：" + i;
        // Code 1 shows the dialog in its view state and tracks the claim. Code 2 reports that the
        // coupon was already claimed this month. Any other code reports a failure.
        switch (i) {
            case 1:
                couponDialog.showWithFocus(isResumed);
                couponDialog.showViewState();
                StatsTracker.getInstance().trackEvent("click_lingqu");
                break;
            case 2:
                showToast("本月已经领取过了!");
                break;
            default:
                showToast("领取失败,返回重试");
                break;
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Returning false lets the grid handle the key as usual.
        if (recyclerView == null) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP on the first card moves focus to the title's pay-record entry and
                    // consumes the key, because there is no card above it.
                    if (recyclerView.getSelectedPosition() == 0) {
                        titleView.focusPayRecord();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN from the title's pay-record entry goes to the error view while it is
                    // visible, because the card list is hidden in that state and cannot take
                    // focus.
                    if (errorView != null && errorView.getVisibility() == View.VISIBLE && titleView
                            .isPayRecordFocused()) {
                        errorView.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();

    }

    @Override
    public void onResume() {
        isResumed = true;
        super.onResume();
    }

    @Override
    public void onUserInfoChanged(UserInfoEntity userInfoEntity) {
        userInfo = userInfoEntity;
        if (userInfoEntity != null && userInfoEntity.isLogin()) {
            isLogin = true;
            // A claim that was waiting for login continues here, so the user does not have to
            // press claim again.
            if (waitingLogin) {
                waitingLogin = false;
                presenter.requestCount(String.valueOf(userInfoEntity.getUserid()));
            }
        } else {
            isLogin = false;
        }
    }

    @Override
    public void onClaimClicked() {
        // A logged-in user gets the count request at once. Otherwise the claim is marked as
        // pending, the dialog is closed and login starts from the title view; onUserInfoChanged
        // sends the request after login.
        if (isLogin) {
            couponDialog.dismiss();
            presenter.requestCount(String.valueOf(userInfo.getUserid()));
        } else {
            showToast("请先登录");
            waitingLogin = true;
            couponDialog.dismiss();
            titleView.login();
        }
    }

    @Override
    public void onCountError(RxCompatException e) {
        // Network failures and other failures get different toasts.
        if (e.isNetWorkError()) showToast("网络异常,返回重试");
        else showToast("领取失败,返回重试");
    }

    @Override
    public void onVipListError(Throwable e) {
        onError(e);
        recyclerView.setVisibility(View.GONE);
        // The list is hidden and the error view is shown with loadUserInfo as its retry, so a
        // retry re-reads the user state and reloads the cards.
        showError(true, this::loadUserInfo, 0);
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) errorView.requestFocus();
        if (titleView != null) titleView.setFocusableState();
    }
}
