/*
 * Drives the favourite button on the exit dialog, where data holds the item id and the collected
 * flag holds whether it is already a favourite. requestCollect posts an add or cancel request and,
 * on a confirmed result, shows a toast and flips the flag and icons through toggleCollect.
 * setDataThen and onStateChanged paint the icon from the flag and the background from the focus
 * state, while onReset closes the owning dialog. A "history" tag makes a successful cancel also
 * notify SharedInstance.
 */
package com.tv.wellavex.ui.main.exit.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.CollectData;
import com.tv.wellavex.common.view.baseView.FocusBaseView;
import com.tv.wellavex.statistics.StatisticsHttpManager;

import app.http.callback.HttpCallback;
import app.exit.ExitDialog;
import app.util.ToastUtils;
import app.install3.SharedInstance;
import app.util.view.BackgroundUtil;
import app.common.track.StatsTracker;
import app.net.ApiRequests;

import okhttp3.Call;

/**
 * 退出界面 的收藏按钮
 */
public class ExitCollectView extends FocusBaseView<String> {

    public ImageView focusBg, collectIcon;

    public boolean collected = false;
    public String historyTag;

    public final Dialog dialog;

    public ExitCollectView(Context context, Dialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {
        dialog.dismiss();
    }

    @Override
    public void initView() {
        collectIcon = new ImageView(getContext());
        focusBg = new ImageView(getContext());
        // The background is added first so the heart icon draws on top of it.
        addView(focusBg);
        addView(collectIcon);
        setKeepBefore(true);
    }

    //发送请求收藏
    public final void requestCollect(){
        // An empty id sends nothing, so no tracking event or report fires either.
        if(TextUtils.isEmpty(data)) return;

        StatsTracker.getInstance().trackEvent("click_exit_shoucang");

        if (dialog instanceof ExitDialog) {
            ExitDialog exitDialog = (ExitDialog) dialog;

            // Only an ExitDialog can supply the report parameters, so other dialogs skip this
            // report.
            StatisticsHttpManager
                    .getInstance()
                    .report("dbys_popup",
                            "receive",
                            System.currentTimeMillis(),
                            exitDialog.buildStatisticsParams());
        }

        // "2" asks the server to cancel an existing favourite and "1" to add one, chosen from the
        // state before the request.
        ApiRequests.postCollect("vedio_collect", data, collected ? "2" : "1", new HttpCallback<CollectData>() {
            @Override
            public void onSuccess(CollectData model) {
                if(model != null && model.isResult()){
                    // This check reads collected before toggleCollect flips it, so the history
                    // update fires only after a cancel. The toast text likewise names the action
                    // just done.
                    if (collected &&
                            ! TextUtils.isEmpty(historyTag) &&
                            "history".equals(historyTag)) {

                        SharedInstance.getInstance().onUpdate(true);
                    }
                    ToastUtils.showToastIfNotEmpty(collected ? "取消成功" : "收藏成功");
                    toggleCollect();
                }else{
                    ToastUtils.showToastIfNotEmpty(collected ? "取消失败" : "收藏失败");
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request leaves collected and the icons unchanged.
                ToastUtils.showToastIfNotEmpty(collected ? "取消失败" : "收藏失败");
            }

            @Override
            public void onResponse(String jsonData) {

            }
        });
    }

    //收藏后切换图标
    public final void toggleCollect(){
        // Both branches set the focused background, since the button is pressed while it has
        // focus.
        if(collected){
            collected = false;
            BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love_1);
            BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_foc);
        }else{
            collected = true;
            BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love);
            BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_foc);
        }
    }

    /**
     * Only the flag changes; the icons follow at the next setDataThen, onStateChanged or
     * toggleCollect.
     */
    public void setCollect(boolean collected){
        this.collected = collected;
    }

    @Override
    public void setDataThen() {
        if(collected){
            BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_nor);
            BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love);
        }else{
            BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_nor);
            BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love_1);
        }
    }

    @Override
    public void onStateChanged(View v, boolean hasFocus) {
        // The focus state picks the foc or nor background, and collected picks video_icon_love or
        // video_icon_love_1.
        if(hasFocus){
            if(collected){
                BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love);
                BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_foc);
            }else{
                BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_foc);
                BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love_1);
            }
        }else{
            if(collected){
                BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_nor);
                BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love);
            }else{
                BackgroundUtil.setBackgroundRes(focusBg, R.drawable.exit_top_bg_nor);
                BackgroundUtil.setBackgroundRes(collectIcon, R.drawable.video_icon_love_1);
            }
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus) {
        // The OK key or a tap sends the collect request once data is set; focus changes do not.
        // requestCollect also skips an empty id.
        if(data == null)return;

        requestCollect();
    }

    /**
     * Only the value "history" changes what requestCollect does.
     */
    public void setTagFromHistory(String tag) {
        historyTag = tag;
    }
}
