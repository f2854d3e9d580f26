/*
 * Shows the user's purchase records in a three-column grid and runs the redeem and payment-status
 * flow around them. onCreate injects the presenter, builds the views and requests the records, and
 * the BuyRecordView callbacks below receive the results. Clicking a record whose status is false
 * requests an exchange code, and any reply other than "success" opens one reused dialog whose show
 * and dismiss events start and stop status polling. selectedEntity holds the last clicked record,
 * and the dialog binding, the success update and the removal after cancellation all read it.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;

import app.zip.collection.CollectionUtils;
import app.buyrecord.BuyRecordPresenter;
import app.buyrecord.BuyRecordView;
import app.welfare.buyrecord.adapter.BuyRecordAdapter;
import app.celebrate.dialog.BuyRecordDialog;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;

import java.util.List;

import javax.inject.Inject;

/**
 * 购买记录主界面
 */

public class BuyRecordActivity extends BaseActivity implements BuyRecordView,
        BaseGridView.OnKeyInterceptListener,
        BuyRecordAdapter.OnRecordClickListener, BuyRecordDialog.Listener,
        DialogInterface.OnShowListener,DialogInterface.OnDismissListener{

    public static final String TAG = BuyRecordActivity.class.getSimpleName();

    /**
     * Filled by the injection in onCreate, and every record, redeem and polling request goes
     * through it.
     */
    @Inject
    public BuyRecordPresenter presenter50;

    public DalsariaRecyclerView recyclerView;

    public KSImageView emptyView;

    public BuyRecordAdapter adapter;

    /**
     * Created on the first non-success redeem reply, then rebound to each new selection instead of
     * being recreated.
     */
    public BuyRecordDialog payDialog;

    //记录被选中的item
    public BuyRecordEntity selectedEntity;

    /**
     * Returns false because onCreate sets the window background itself.
     */
    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // set default background
        getWindow().setBackgroundDrawableResource(R.drawable.launch_background);
        setContentView(R.layout.ac_buyrecord);

        // Injection must run before presenter50 is used; it hands the presenter this screen before
        // loadData starts a request.
        createViewerComponent().inject(this);

        // The views must exist before loadData runs, because the result callbacks touch
        // recyclerView, emptyView and adapter.
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        //remove default background
        getWindow().setBackgroundDrawable(null);

        super.onDestroy();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Also serves as the retry action passed by showError, so a retry reloads the full list
        // for the current userId.
        showLoading("");
        presenter50.loadRecords(TV_application.getInstance().userId);
    }

    public final void initViews() {
        TextView heaterView = (TextView) findViewById(R.id.ac_buyrecord_tv_heater);
        ScreenScaler.scaleViewTree(heaterView);

        View container = findViewById(R.id.ac_buy_fl_container);
        emptyView = (KSImageView) findViewById(R.id.ac_buy_fiv);
        ScreenScaler.setScaledLayout(container, ViewGroup.LayoutParams.MATCH_PARENT, 1,
                80, 30, 80, 0);

        recyclerView = (DalsariaRecyclerView) findViewById(R.id.ac_buyrecord_rv);
        ScreenScaler.setLayoutMargins(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                                      ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
        // Adds a scaled bottom gap of 40 only to the last row of the three-column grid: with 7
        // items lastRowIndex is (7-1)/3 = 2, so only position 6 (6/3 = 2) gets it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Before an adapter is attached, no offset is applied.
                if (adapter == null) {
                    return;
                }
                int lastRowIndex = (adapter.getItemCount() - 1) / 3;
                int currentIndex = childAdapterPosition / 3;

                if (lastRowIndex == currentIndex) {
                    outRect.bottom = ScreenScaler.scaleHeight(40);
                }
            }
        });
        recyclerView.setPadding(ScreenScaler.scaleWidth(76), ScreenScaler.scaleHeight(17),
                                ScreenScaler.scaleWidth(50), 0);
        // When the cached flag is set, a standard three-span GridLayoutManager is used and
        // onInterceptKeyEvent steps aside. Otherwise the view's own column layout is used with a
        // scaled width of 600.
        if (ResourceUtil.getCachedFlag()) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.setNumColumns(3);
            recyclerView.setColumnWidth(ScreenScaler.scaleWidth(600));
        }
        recyclerView.setOnKeyInterceptListener(this);
        adapter = new BuyRecordAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    //查询订单状态
    public final void queryPayStatus() {
        // Polls with the record currently bound to the dialog and does nothing when none is bound.
        // onShow and onRefresh call it.
        BuyRecordEntity record = payDialog.getRecord();
        if (null != record) {
            presenter50.startPolling(TV_application.getInstance().userId, record.getCardid(), record.getOrderno());
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Custom key handling applies only to the grid's own column layout, not the
        // GridLayoutManager path.
        if (ResourceUtil.getCachedFlag()) {
            return false;
        }
        if (null == recyclerView) {
            return false;
        }
        // With 8 items and position 7 selected, lastRowIndex (7/3 = 2) equals the current row (7/3
        // = 2), so the item shakes and the event is consumed instead of moving down.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            int selectedPosition = recyclerView.getSelectedPosition();
            int lastRowIndex = (recyclerView.getAdapter().getItemCount() - 1) / 3;
            int currentIndex = selectedPosition / 3;

            if (lastRowIndex == currentIndex) {
                View childAt = recyclerView.getLayoutManager().findViewByPosition(selectedPosition);
                ViewAnimations.shakeVertically(childAt);
                return true;
            }
            // The target is clamped to the last item: with 8 items and position 5 selected, it is
            // min(8, 7) = 7, on the partly filled last row.
            int targetPosition = Math.min(selectedPosition + 3, recyclerView.getAdapter().getItemCount() - 1);
            // If the target view is not laid out yet, the selection is set directly and the key is
            // consumed. Otherwise false lets default handling move focus.
            if (null == recyclerView.getLayoutManager().findViewByPosition(targetPosition)) {
                recyclerView.setSelectedPosition(targetPosition);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showBuyRecords(List<BuyRecordEntity> records) {
        // A non-empty list shows the grid and replaces the adapter data. An empty or null list
        // only reveals emptyView and leaves recyclerView's visibility unchanged.
        if (!CollectionUtils.isEmpty(records)) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setRecords(records);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        queryPayStatus();
    }

    public final void showRecord(BuyRecordEntity record) {
    }

    @Override
    public void onPollError() {
        payDialog.setMessage("查询支付信息失败\n按菜单键(≡)刷新");
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        queryPayStatus();
    }

    @Override
    public void onPollTimeout() {
        payDialog.setMessage("支付二维码已过期\n按菜单键(≡)刷新重试");
    }

    @Override
    public void onPollComplete() {
        payDialog.setMessage("支付二维码已过期\n按菜单键(≡)刷新");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with onShow, so closing the dialog ends the polling that showing it began.
        presenter50.stopPolling();
    }

    @Override
    public void onRecordClick(BuyRecordEntity entity) {
        // Stored before the request because the later redeem callbacks and removal act on
        // selectedEntity, not on the argument.
        selectedEntity = entity;
        if (entity.getStatus()) {
            showRecord(entity);
        } else {
            //未支付的请求兑换码
            //请求通知后端
            presenter50.exchangeCode(TV_application.getInstance().userId,
                    entity.getCardid(),entity.getOrderno());
        }
    }

    @Override
    public void onConfirm(BuyRecordEntity entity) {
        // Dismissing first fires onDismiss, which stops polling before the redeem check is sent.
        payDialog.dismiss();
        //请求兑换接口
        presenter50.checkRedeemCode(TV_application.getInstance().userId,
                entity.getOrderno());
    }

    @Override
    public void showRedeemInfo(RedeemCodeInfo codeInfo) {
        // A null or non-"success" reply opens the dialog. The first time it is created and its
        // listeners registered, later it is rebound to the current selection, and show() then
        // triggers onShow, which starts polling.
        if(codeInfo == null || !"success".equals(codeInfo.getMsg())){
            if (null == payDialog) {
                payDialog = new BuyRecordDialog(this, selectedEntity);
                payDialog.setListener(this);
                payDialog.setOnShowListener(this);
                payDialog.setOnDismissListener(this);
            } else {
                payDialog.bindRecord(selectedEntity);
            }
            payDialog.show();
        }
    }

    @Override
    public void showRedeemSuccess(RedeemCodeInfo codeInfo) {
        if("success".equals(codeInfo.getMsg())){
            if(payDialog != null){
                payDialog.dismiss();
            }

            List<BuyRecordEntity> records = adapter.getRecords();
            // The position is taken before the fields change. The record is then updated in place
            // with status "2" and the current time in milliseconds as text, and only that row is
            // redrawn.
            int index = records.indexOf(selectedEntity);
            selectedEntity.setCardid(codeInfo.getCardid());
            selectedEntity.setCardname(codeInfo.getCatename());
            selectedEntity.setCode(codeInfo.getCode());
            selectedEntity.setExch5url(codeInfo.getExch5url());
            selectedEntity.setOrderno(codeInfo.getOrderno());
            selectedEntity.setPaytotal(codeInfo.getPaytotal());
            selectedEntity.setStatus("2");
            selectedEntity.setCreatetime(System.currentTimeMillis() + "");
            adapter.setRecords(records);
            adapter.notifyItemChanged(index);

            showRecord(selectedEntity);
        }
    }

    @Override
    public void showRedeemFailure(String errorMsg) {
        // Only these three messages change the dialog text, and any other failure leaves it as it
        // was.
        switch (errorMsg){
            case "已取消":
            case "订单不存在":
                payDialog.setMessage("订单支付超时,已取消\n");
                break;
            case "请求参数错误":
                payDialog.setMessage("请求参数错误\n请稍后重试");
                break;
        }
    }

    @Override
    public void showToast(String errMsg) {
        String statusMessage = "取消状态--->"+errMsg;
        // "未查询到订单" and "取消成功" drop selectedEntity from the list returned by getRecords and notify
        // its position. When the adapter then reports zero items, the empty view is shown. Any
        // unlisted message falls through to the generic failure toast.
        switch (errMsg){
            case "未查询到订单":
            case "取消成功":
                //刷新界面
                List<BuyRecordEntity> records = adapter.getRecords();
                //说明未支付,未返回二维码
                if(!CollectionUtils.isEmpty(records)){
                    int index = records.indexOf(selectedEntity);
                    adapter.notifyItemRemoved(index);
                    records.remove(selectedEntity);
                    //数据为空,显示空View
                    if(adapter.getItemCount() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "订单已支付，无法取消":
                super.showToast("订单已支付,无法取消,请退出页面重进");
                break;
            case "取消失败":
            default:
                super.showToast("取消失败,请重试");
                break;
        }
    }

    @Override
    public void showError(RxCompatException e) {
        // A network error hides the grid and shows a retry that reruns loadData, while any other
        // error only reveals the empty view.
        if(e.isNetWorkError()){
            recyclerView.setVisibility(View.GONE);
            showError(true, () -> loadData(),0);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
