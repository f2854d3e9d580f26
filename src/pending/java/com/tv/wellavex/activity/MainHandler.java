/*
 * Turns numbered messages on the home screen's queue into UI actions on the home activity. It can
 * return focus to the current page's navigation button, show an update dialog that cannot be
 * cancelled, fill the four navigation views once data arrives, show a no-network view when any
 * data is missing, or conditionally show the duty dialog. Cases 428 and 950 share the activity's
 * four ready flags, so if 428 is handled first, a later 950 returns early.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.bean.MainRankData;
import com.tv.wellavex.bean.UpdateBean;
import com.dalsaria.update.view.UpdateDialog;
import com.tv.wellavex.utils.PrefKey;

import android.support.v4.a.a_2;
import android.support.v4.view.ScreenScale;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 首页handler
 */
public final class MainHandler extends Handler {

    /**
     * The activity is held weakly so that queued messages don't keep a finished activity
     * reachable. Once it is collected, get returns null and every message is dropped.
     */
    private WeakReference<NewMainActivity> activityRef;

    public MainHandler(NewMainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        NewMainActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 997:  // 当前页对应的导航按钮获取焦点
                // Only pages 1 to 3 have a button to focus. Index 0 or any other value leaves
                // focus unchanged.
                switch (activity.viewPager.getCurrentIndex()) {
                    case 1:
                        activity.videoButton.requestFocus();
                        activity.highlightView(activity.videoButton);
                        break;
                    case 2:
                        activity.liveButton.requestFocus();
                        activity.highlightView(activity.liveButton);
                        break;
                    case 3:
                        activity.chartButton.requestFocus();
                        activity.highlightView(activity.chartButton);
                        break;
                }
                break;
            case 34:  // 检查更新
                final UpdateBean updateBean = (UpdateBean) msg.obj;
                final UpdateDialog updateDialog = new UpdateDialog(activity, R.style.Dialog, updateBean);
                updateDialog.setCancelable(false);
                updateDialog.show();
                // The window attributes are read after show(), centered, and written back with
                // setAttributes.
                WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
                lp.width = ScreenScale.a(640);
                lp.height = ScreenScale.b(720);
                lp.gravity = Gravity.CENTER;
                updateDialog.getWindow().setAttributes(lp);
                updateDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
                break;
            case 428:  // 数据加载成功
                Bundle data = (Bundle) msg.obj;
                // All four flags are set before any view gets its data. Even if the live-data cast
                // below fails, a later 950 message still treats loading as complete.
                activity.liveReady = activity.filmReady = activity.homeReady = activity.rankReady = true;
                activity.homeNavView.setData((List) data.getSerializable("home_data"));
                activity.videoNavView.setData((List) data.getSerializable("video_data"));
                // 直播导航
                if (activity.liveEnabled) {
                    // Only this cast is guarded. A failure here is logged and the remaining views
                    // are still filled, whereas an exception from any other line in this case
                    // leaves onDataLoaded uncalled.
                    try {
                        activity.liveNavView.setData((MainLiveData) data.getSerializable("live_data"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.chartNavView.setData((MainRankData) data.getSerializable("rank_data"));
                NewMainActivity.onDataLoaded(activity);
                break;
            case 950:
                // 检查所有数据是否加载成功，有空缺则置为暂无网络
                if (activity.homeReady && activity.filmReady && activity.liveReady && activity.rankReady) {
                    return;
                }
                activity.loadingOverlay.hide();
                activity.noNetLayout.setVisibility(View.VISIBLE);
                // Focus goes to the layout's second child, so the layout must have at least two
                // children.
                activity.noNetLayout.getChildAt(1).requestFocus();
                break;
            case 51:  // 未弹出过声明对话框时弹出
                if (!a_2.a(PrefKey.IS_POPPED_DUTY_DIALOG, false)) {
                    NewMainActivity.showDutyDialog(activity);
                }
                break;
        }
    }
}
