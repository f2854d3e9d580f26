/*
 * Lists the current user's vouchers in a two-column grid and opens the membership purchase list
 * when one is chosen. onCreate sets the window background and layout, injects the presenter,
 * builds the grid, then starts loading. showCoupons and showError are this screen's CouponView
 * callbacks; they switch between the grid, the empty image and a retry screen. The grid's key
 * intercept turns OK or Enter on a non-empty list into a jump to the purchase list in voucher
 * mode.
 */
package com.tv.wellavex.ui.welfare.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

import app.welfare.coupon.CouponPresenterImpl;
import app.welfare.coupon.CouponView;
import app.welfare.coupon.adapter.CouponAdapter;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;
import app.zip.collection.CollectionUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * des:代金券
 */
public class CouponActivity extends BaseActivity implements CouponView, BaseGridView.OnKeyInterceptListener {

    public static final String TAG = CouponActivity.class.getSimpleName();

    @Inject
    public CouponPresenterImpl presenter;

    public KSVerticalGridView gridView;
    public KSImageView emptyView;

    public CouponAdapter adapter;

    /**
     * @param context 启动
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        // Plain intent with no extras, since the screen always loads coupons for the user held by
        // TV_application.
        context.startActivity(intent);
    }

    @Override
    public boolean hasBackground() {
        // Returns false because the window background is set in onCreate instead and cleared in
        // onDestroy.
        return false;
    }

    /**
     * 取代金券
     */
    public final void loadCoupons() {
        // The loading indicator is shown before the request. presenter stays null until inject has
        // run in onCreate.
        showLoading("");
        presenter.loadCoupons(TV_application.getInstance().userId);
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        TextView titleView = (TextView) findViewById(R.id.welfare_coupons_title);
        ScreenScaler.scaleViewTree(titleView);

        View gridLayout = findViewById(R.id.layout_welfare_coupons);

        emptyView = (KSImageView) findViewById(R.id.welfare_coupons_empty);
        gridView = (KSVerticalGridView) findViewById(R.id.welfare_coupons_grid);
        // Sends the grid's key events to onInterceptKeyEvent below.
        gridView.setOnKeyInterceptListener(this);
        // Both branches give two columns: either a two-span GridLayoutManager, or the grid's own
        // column count with each column width scaled from 910.
        if (ResourceUtil.getCachedFlag()) {
            gridView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            gridView.setNumColumns(2);
            gridView.setColumnWidth(ScreenScaler.scaleWidth(910));
        }
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                int childPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Without an adapter there is no item count to locate the last row, so no offset
                // is added.
                if (adapter == null) {
                    return;
                }

                int itemCount = adapter.getItemCount();

                // 最后一行底部留白
                if ((itemCount - 1) / 2 == childPosition / 2) {
                    outRect.bottom = ScreenScaler.scaleHeight(40);
                }
            }
        });
        adapter = new CouponAdapter();
        gridView.setAdapter(adapter);

        ScreenScaler.setScaledLayout(gridLayout, -1, 1, 80, 30, 80, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(2131165344);
        setContentView(R.layout.activity_welfare_coupons);
        // Injection must come before loadCoupons: it hands the presenter this screen, so results
        // have somewhere to go.
        createViewerComponent().inject(this);

        initView();
        loadCoupons();
    }

    @Override
    public void onDestroy() {
        //释放View占用的资源
        getWindow().setBackgroundDrawable(null);
        // Cleared before super.onDestroy, which undoes the background set in onCreate.
        super.onDestroy();
    }

    @Override
    public void showError(RxCompatException e) {
        // A network error hides the grid and shows a retry that calls loadCoupons again. Any other
        // error shows the empty image.
        if (e.isNetWorkError()) {
            gridView.setVisibility(View.GONE);
            showError(true, this::loadCoupons, 0);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCoupons(List<CouponEntity> coupons) {
        // The grid is shown and refilled only for a non-empty list; otherwise the empty image
        // appears and the grid is left as it was.
        if (!CollectionUtils.isEmpty(coupons)) {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            adapter.setCoupons(coupons);
            // Redraws every grid cell from the list just handed to the adapter.
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        //代金券列表有数据，并且当前需要处理该按键，则将事件拦截
        if (adapter != null && adapter.getItemCount() > 0 &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            //跳转到会员购买列表
            VipCardListActivity.startForCoupon(this, true);
            // Only the down event of Enter or D-pad center is caught, so the key-up passes
            // through. Returning true consumes the press so the grid does not also act on it.
            return true;
        }

        // Any other key, and any key on an empty list, is left for the grid to handle.
        return false;
    }
}
