/*
 * Shows a screen with one acceleration tile and three app tiles, each tied to a fixed package
 * name, and keeps the tiles in step with package changes. onCreate reads the isMobile extra,
 * registers with PackageObservable and builds all views in code. onResume sends the comma-joined
 * list of installed third-party package names to the server and refreshes two of the tiles. update
 * is called by PackageObservable; for add, remove, replace and change broadcasts it launches the
 * affected package when it has a launch intent and passes its name to every tile, and onDestroy
 * removes the observer again.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.AppInfo;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.observer.PackageObservable;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiUrls;
import com.tv.wellavex.parser.MoreAppsParser;
import com.tv.wellavex.utils.PackageType;
import com.tv.wellavex.utils.StringUtils;
import com.tv.wellavex.view.AccelerateView;
import com.tv.wellavex.view.AppItemView;
import com.analytics.event.Analytics;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import base.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 更多界面
 */

public class MoreActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, Observer {

    /**
     * 父布局
     */
    private RelativeLayout rootLayout;

    /***
     * 加速控件
     */
    private AccelerateView accelerateView;
    /***
     * 三个应用控件
     */
    AppItemView zhushouView, marketView, wellavexView;
    /***
     * 聚焦
     */
    private RelativeLayout focusLayout;
    /***
     * 聚焦背景图片
     */
    ImageView focusImage;
    AppInfo firstAppInfo, secondAppInfo, thirdAppInfo;

    /**
     * logo
     */
    private ImageView logoView;

    /**
     * Read from the "isMobile" intent extra, false when absent, before initView runs, because
     * initView hands it to each tile and shows the focus background only when it is false.
     */
    private boolean isMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Registered before initView builds the tiles, so update can be called while the tile
        // fields are still null; update checks for that.
        PackageObservable.getInstance().addObserver(this);
        /**
         * 判断手机还是电视
         */
        if (getIntent() != null)
            isMobile = getIntent().getBooleanExtra("isMobile", false);
        initView();

    }


    /**
     * 初始化view
     */
    private void initView() {
        /**
         * 父布局
         */
        rootLayout = (RelativeLayout) findViewById(R.id.more_rela);
       /***
       * 返回按钮
       */
        ImageView ivArrowLeft = (ImageView) findViewById(R.id.iv_arrow_left);
        DeviceUtils.setLayout(ivArrowLeft, 20, 37, 70, 60, 0, 0);
        ivArrowLeft.setOnClickListener(this);
        /**
         * 标题
         */
        TextView mTitleTransfer = (TextView) findViewById(R.id.tv_title_history);
        DeviceUtils.setLayout(mTitleTransfer, -2, -2, 20, 50, 0, 0);
        android.support.v4.os.SizeScaler.a(mTitleTransfer, 36.0F);

        mTitleTransfer.setOnClickListener(this);
        /***
         * logo
         */
        logoView = (ImageView) findViewById(R.id.iv_logo);
        android.support.v4.os.SizeScaler.a(logoView, 236, 44, 70, 0, 0, 50);


        //=========================聚焦加速控件begin===========================
        focusLayout = new RelativeLayout(this);
        // Added to the root before any tile, so the focus background and acceleration view come
        // earlier than the tiles in the root's child order.
        rootLayout.addView(focusLayout);
        //聚焦==========================================================
        DeviceUtils.setLayout(focusLayout, 444, 576, 93, 255, 0, 0);
        //聚焦背景
        focusImage = new ImageView(this);
        focusLayout.addView(focusImage);
        DeviceUtils.setLayout(focusImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
        focusImage.setImageResource(R.drawable.more_item_focus);
        // Hidden by default and made visible at the end of initView only on non-mobile devices.
        focusImage.setVisibility(View.GONE);

        /***
         *
         * 加速控件
         */
        accelerateView = new AccelerateView(this);
        /**
         *
         * 软件绘制
         */
        accelerateView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        focusLayout.addView(accelerateView);
        DeviceUtils.setLayout(accelerateView, 400, 526, 22, 22, 0, 0);
        accelerateView.setFocusable(true);
        // Gives the acceleration tile focus when the screen opens, so the focus layout around it
        // marks the current item.
        accelerateView.requestFocus();

        accelerateView.setOnClickListener(this);


        /**
         * 助手控件
         */
        zhushouView = new AppItemView(this, "com.dalsaria.zhushou");
        // Each tile is built with its package name, told the device mode, then given the same name
        // through updatePackage, the same call update makes later when that package changes.
        zhushouView.setMobile(isMobile);
        zhushouView.updatePackage("com.dalsaria.zhushou");
        rootLayout.addView(zhushouView);
        DeviceUtils.setLayout(zhushouView, 444, 576, 523, 255, 0, 0);

        /**
         * market控件
         */
        marketView = new AppItemView(this, "com.dalvino");
        marketView.setMobile(isMobile);
        marketView.updatePackage("com.dalvino");
        rootLayout.addView(marketView);
        DeviceUtils.setLayout(marketView, 444, 576, 953, 255, 0, 0);

        /**
         * kuaisou控件
         */
        wellavexView = new AppItemView(this, "com.tv.wellavex");
        wellavexView.setMobile(isMobile);
        wellavexView.updatePackage("com.tv.wellavex");
        rootLayout.addView(wellavexView);
        DeviceUtils.setLayout(wellavexView, 444, 576, 1383, 255, 0, 0);

        if (!isMobile) {
            focusImage.setVisibility(View.VISIBLE);
        }
        //--------------------加速setOnFocusChangeListener
        accelerateView.setOnFocusChangeListener(new AccelerateFocusListener(this));


    }

    /**
     * Reset to 0 on every onResume, before the request is sent.
     */
    int resumeCounter = 0;

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 拼接应用包名
         */
        StringBuilder builder = new StringBuilder();

        // Names are joined with a comma between entries and none after the last, e.g. packages a,
        // b, c give "a,b,c"; an empty list sends an empty packs value.
        List<PackageInfo> packageInfoList = StringUtils.getInstalledPackages(PackageType.THIRD_APP);

        for (int i = 0; i < packageInfoList.size(); i++) {
            builder.append(packageInfoList.get(i).applicationInfo.packageName);
            if (i != packageInfoList.size() - 1)
                builder.append(",");
        }

        resumeCounter = 0;
        String packs = builder.toString();
        MoreAppsCallback callback = new MoreAppsCallback(this);
        Map<String, String> params = new HashMap<>();
        params.put("version", ApiClient.getVersionParam("79"));
        params.put("packs", packs);
        // The result is parsed by MoreAppsParser and handed to MoreAppsCallback, which is built
        // with this activity.
        ApiClient.request(8194, ApiUrls.MOREBASE, params, callback, new MoreAppsParser(), this);
        // Only these two tiles are refreshed on resume; wellavexView changes only through
        // updatePackage.
        zhushouView.refresh();
        marketView.refresh();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onClick(View v) {
        // setAccelerating(true) comes before startAccelerate, and the same event name is then
        // reported to both analytics calls.
        if (v == accelerateView) {
            accelerateView.setAccelerating(true);
            accelerateView.startAccelerate();
            Analytics.onEvent(this, "click_more_jiasu");
            TCAgent.onEvent(MoreActivity.this, "click_more_jiasu");

        }
        // Both the back arrow and the title register this activity as click listener, and either
        // one closes the screen.
        if (v.getId() == R.id.iv_arrow_left || v.getId() == R.id.tv_title_history) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer pairs with the registration in onCreate, so PackageObservable no
        // longer holds this destroyed activity.
        PackageObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void update(Observable observable, Object data) {

        // Any other observable or payload type is ignored.
        if (observable instanceof PackageObservable && data instanceof PackageModel) {

            PackageModel packageModel = (PackageModel) data;

            // All four package actions share one path; any other action falls through the switch
            // with no effect.
            switch (packageModel.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    /**
                     * 包添加 删除 更新
                     */
                    String packageName = packageModel.getPackageName();
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry or is no longer installed, and then nothing is started.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null)
                        startActivity(launchIntent);
                    // Every tile receives the changed name; the null checks cover updates that
                    // arrive before initView has created the tiles.
                    if (zhushouView != null )
                        zhushouView.updatePackage(packageName);
                    if (marketView != null )
                        marketView.updatePackage(packageName);
                    if (wellavexView != null )
                        wellavexView.updatePackage(packageName);
                    break;

            }

        }

    }

}
