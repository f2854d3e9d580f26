/*
 * Shows one poster tile of a live extra row and turns remote-key presses on it into navigation.
 * setmApp and setData must supply the row and the item before OK is pressed. On OK the tile
 * reports a statistics event for the row. It then opens a download dialog when the target package
 * is outdated, or otherwise routes through the item's jump config. Focus callbacks scale the tile,
 * swap the small title for the marquee info bar, and start or stop the marquee's scrolling.
 */
package com.tv.wellavex.ui.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.install3.PackageUtil2;
import app.download.dialog.DownloadDialog;
import unnamed.DrawableUtil;
import unnamed.FocusHelper;
import app.util.image.ImageLoader;
import app.router.JumpHelper;
import app.util.PlayUtils;
import unnamed.ScaleAnimUtil;
import unnamed.StatisticsManager;
import unnamed.ThreadUtil;
import app.autosize.ScreenScaler;

/**
 * 描述:直播额外数据横向模块的item
 */
public class LiveHorizontalItemView extends KSFocusBaseView implements KSBaseView.FocusCallback{
    public ImageView imageView;
    public TextView titleTextView;
    public RelativeLayout infoLayout;
    public MarqueeTextView titleView;
    /**
     * The row this tile belongs to. handleJump reads its id for statistics and its app entry for
     * the download dialog, so it must be set before OK is pressed.
     */
    public NewLiveExtraResponse.RowsBean rowData;
    public NewLiveExtraResponse.RowsBean.ItemsBean itemData;
    public String itemRowId;

    public LiveHorizontalItemView(Context context) {
        super(context);
        initView();
        setKsBaseFocusInterface(this);
    }

    public final void initView() {
        inflateLayout(2131427587);
        infoLayout = (RelativeLayout) findViewById(R.id.item_videoHor_layout_info);
        ScreenScaler.scaleViewTree((RelativeLayout) findViewById(R.id.item_videoHor_cover_layout));
        ScreenScaler.setSize(this, 422, 305);
        ScreenScaler.setScaledLayout(infoLayout, 414, 64, 0 , 0, 0,4);
        titleTextView = (TextView) findViewById(R.id.livehor_title);
        ScreenScaler.setSize(getChildAt(0), -1, -1);
        imageView = (ImageView) findViewById(R.id.imageView);
        DrawableUtil.setDrawable((View) imageView, R.color.live_extra_poster_bg);
        titleView = (MarqueeTextView) findViewById(R.id.videoHor_title);
        // Whenever the marquee's child focus changes, horizontal scrolling is switched on the UI
        // thread. onFocusGained and onFocusLost call this same listener with true and false.
        titleView.setOnChildFocusListener(hasFocus -> ThreadUtil.runOnUiThread(()->  titleView.setHorizontallyScrolling(hasFocus)));
    }

    @Override
    public boolean onRightKey() {
        return FocusHelper.handleRight(this);
    }

    @Override
    public boolean onDownKey() {
        return FocusHelper.handleDown(this);
    }

    @Override
    public boolean onUpKey() {
        return FocusHelper.handleUp(this);
    }

    @Override
    public boolean onOkKey() {
        // With no item bound, returns false so the key is reported as not handled.
        if (itemData == null) return false;
        return handleJump();
    }

    public final boolean handleJump() {
        reportRowClick(rowData);
        RouterInfo jumpConfig = itemData.getJumpConfig();
        if(jumpConfig != null){
            launchOrDownload(jumpConfig.getPackageName(), rowData, itemData, getContext());
        }
        // Reports the key as handled even when the item has no jump config. In that case only the
        // statistics event is sent.
        return true;
    }

    public void setItemRowId(String rowID) {
        this.itemRowId = rowID;
    }

    public void setmApp(NewLiveExtraResponse.RowsBean rowData) {
        this.rowData = rowData;
    }

    @Override
    public void onFocusGained() {
        if (titleTextView != null) {
            // The small title fades from full to zero alpha over 300 ms while the marquee title
            // slides in and infoLayout becomes visible.
            ScaleAnimUtil.fadeAlpha(titleTextView, 1.0f, 0.0f, 300);
        }
        ScaleAnimUtil.zoomIn(this, 1.08f);
        if (titleView.getChildFocusListener() != null) {
            titleView.getChildFocusListener().onChildFocusChanged(true);
        }
        if (infoLayout != null) {
            ScaleAnimUtil.translateIn(titleView, 102, 0, 300);
            infoLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFocusLost() {
        // Uses the same 1.08 factor as onFocusGained so the tile returns to its normal size.
        ScaleAnimUtil.zoomOut(this, 1.08f);
        if (titleView.getChildFocusListener() != null) {
            titleView.getChildFocusListener().onChildFocusChanged(false);
        }
        infoLayout.setVisibility(INVISIBLE);
    }

    public final void reportRowClick(NewLiveExtraResponse.RowsBean rowData){
        StatisticsManager.getInstance()
                .onEvent(rowData.getId());
    }

    public final void launchOrDownload(String pkg , NewLiveExtraResponse.RowsBean rowData , NewLiveExtraResponse.RowsBean.ItemsBean  itemData , Context context){
        try {
            // For example, when auto_download is 1 the dialog is shown and its download starts at
            // once, and any other value only shows it. Exceptions from either branch are caught
            // here and not rethrown.
            if (PackageUtil2.isOutdatedApp(context, pkg )) {
                DownloadDialog dialog = new DownloadDialog(context, PlayUtils.toDownloadEntry(rowData.getApp()), rowData.getApp().getApptitle(), itemData.getJumpConfig());
                dialog.show();
                if (rowData.getApp().getAuto_download() == 1) {
                    dialog.startDownload();
                }
                dialog.setOwnerActivity((Activity) context);
            } else {
                JumpHelper.route(context, itemData.getJumpConfig());
            }
        } catch (Exception e) {

        }
    }

    public void setData(NewLiveExtraResponse.RowsBean.ItemsBean itemData) {
        // A null item is ignored, so the previously bound item, text and image stay in place.
        if (itemData != null){
            this.itemData = itemData;
            bindItemView(itemData);
        }
    }

    public final void bindItemView(NewLiveExtraResponse.RowsBean.ItemsBean  itemData) {
        if (itemData != null) {
            // Reads the field, which setData has just set to this same item.
            if (this.itemData.getPic() != null) {
                imageView.setVisibility(INVISIBLE);
            }
            titleView.setText(itemData.getTitle());
            if(titleTextView != null){
                titleTextView.setText(itemData.getTitle());
            }
            imageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(itemData.getPic(), imageView, R.drawable.item_video_default);
        }
    }
}
