/*
 * Builds a focusable TV grid cell that shows a live channel's poster and name, plus a title strip
 * that appears only while focused. Construction inflates the layout, looks up the child views and
 * scales the container tree. The adapter sets catid and catData before setData fills in the poster
 * and text. Focus changes zoom the cell and toggle the ring and title. onFocusChanged uses the
 * row's jump config and the category's app to either open a download dialog or route into the app.
 */
package com.tv.wellavex.ui.live.channel.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;

import app.install3.PackageUtil2;
import app.download.dialog.DownloadDialog;
import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.util.PlayUtils;
import app.router.JumpHelper;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;

public class LiveChannelItemView extends LeanbackRelativeLayout<LiveChannelItemData> {

    public TextView titleView;
    public RelativeLayout container;
    public ImageView posterImage;
    public ImageView focusIcon;
    public String catid;
    public LiveCatData catData;

    public void setArgsData(LiveCatData catData) {
        this.catData = catData;
    }

    public LiveChannelItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * 按指定字号测量文字的显示宽度
     */
    public int measureTextWidth(String text, int textSize) {
        // Null or empty text measures as zero, and so does a call made before bindViews has
        // assigned titleView.
        if (TextUtils.isEmpty(text)) return 0;
        if (titleView == null) return 0;
        Paint paint = titleView.getPaint();
        // textSize is in design units; ScreenScaler.scaleFloat converts it to the current screen
        // before the width is measured.
        paint.setTextSize(ScreenScaler.scaleFloat(textSize));
        return (int) paint.measureText(text);
    }

    public void getFocus() {
        onFocusEnter();
    }


    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        // Ring and title are shown only while focused; onFocusLeave hides them with INVISIBLE,
        // which keeps their layout space so the cell does not reflow.
        focusIcon.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        ViewAnimations.translateIn(titleView, 62, 0, 300);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        focusIcon.setVisibility(INVISIBLE);
        titleView.setVisibility(INVISIBLE);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRestore() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    public final void initView() {
        // bindViews has to run first because setupFocus scales container, which is only assigned
        // there.
        bindViews();
        setupFocus();
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void bindViews() {
        // The views looked up below must exist in this layout; otherwise findViewById returns null
        // and the calls that follow throw.
        inflateLayout(2131427431);
        titleView = (TextView) findViewById(R.id.live_channel_item_title);
        container = (RelativeLayout) findViewById(R.id.live_channel_item_container);
        posterImage = (ImageView) findViewById(R.id.live_channel_item_thumbnail);
        focusIcon = (ImageView) findViewById(R.id.live_channel_item_focus_iv);
        focusIcon.setImageDrawable(DrawableFactory.createFocusDrawable(getContext()));
        nameView = (TextView) findViewById(R.id.live_channel_item_name);
        nameView.setGravity(Gravity.CENTER);
        // The 15-unit padding is scaled separately for width and height so it stays in proportion
        // on any screen size.
        titleView.setPadding(ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15), ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15));
    }

    public final void setupFocus() {
        ScreenScaler.scaleViewTree(container);
    }

    public TextView nameView;

    public void clearFocusState() {
        onFocusLeave();
    }

    @Override
    public void setDataThen() {
        if (data == null) return;
        ImageLoader.loadImage(data.getPic(), posterImage,
                R.drawable.live_channel_placeholder);
        nameView.setText(data.getTitle());
        titleView.setText(data.getTitle());
        // 宽度超过390时居左显示，否则居中显示
        int w = measureTextWidth(data.getTitle(), 30);
        titleView.setGravity(w > ScreenScaler.scaleWidth(390) ? Gravity.LEFT
                : Gravity.CENTER);
    }

    @Override
    public void onFocusChanged(boolean focus) {
        // Acts only when the row has a jump config and the category carries an app. Both data and
        // catData (from setArgsData) must be set before focus changes, or this line throws.
        if (data.getJumpConfig() != null && catData.getApp() != null) {
            RouterInfo routerInfo = data.getJumpConfig();
            if (routerInfo != null) jumpToApp(routerInfo, catData.getApp(), getContext());
        }
    }

    /**
     * If the package still has to be downloaded, the dialog is shown and the download is started.
     * An installed app is routed to directly.
     */
    public final void jumpToApp(RouterInfo routerInfo, HomeAppEntity app, Context context) {
        try{
            // Any exception from the package check, the dialog or routing is caught and dropped,
            // so a failed jump leaves the screen as it was.
            if (PackageUtil2.isOutdatedApp(context, routerInfo.getPackageName())) {
                DownloadEntry entry = PlayUtils.toDownloadEntry(app);
                DownloadDialog dialog = new DownloadDialog(context, entry, app.getApptitle(), routerInfo);
                dialog.show();
                // The download is started right after showing the dialog rather than waiting for
                // input in it.
                dialog.startDownload();
            } else {
                JumpHelper.route(context, routerInfo);
            }
        } catch (Exception e){
        }
    }
}
