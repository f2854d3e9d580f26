/*
 * Renders one player entry on a detail page as a focusable tile whose look follows the install and
 * download state held by its PlayerItemPresenter. setDataThen fills the poster, subtitle, tag icon
 * and title from the presenter and registers the view as its download listener.
 * onWindowVisibilityChanged calls updateAlpha, then adds the listener while the window is visible
 * and removes it otherwise. updateAlpha dims the tile when the app is not installed and then asks
 * DownloadAppStatusUtils for the task state, which decides whether the progress bar takes the
 * title's place. Presenter callbacks route entry changes into updateDownloadProgress and status
 * changes back into updateAlpha, while the focus hooks toggle the frame, the zoom and the
 * alternate subtitle.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;

import anim.compat.ViewAnimCompat;
import app.focus.ViewAnimations;
import app.detail.player.PlayerItemPresenter;
import app.util.DrawableFactory;
import app.util.ThreadUtils2;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

public class DetailPlayerItemView extends LeanbackRelativeLayout<PlayerItemPresenter> implements PlayerItemPresenter.DownloadStateListener {

    /**
     * subtitleAltView mirrors subtitleView's text and is shown only while the tile has focus, with
     * its marquee driven through its child-focus listener.
     */
    public MarqueeTextView  titleView, subtitleAltView, subtitleView;
    /**
     * Set from the presenter's info in setDataThen and used by onFocusChanged to query the
     * download status.
     */
    public String                    packageName;
    public ImageView                 posterView, tagIcon,focusBg;
    public ProgressBar               progressBar;
    /**
     * Last status read from DownloadAppStatusUtils, written by onFocusChanged and
     * updateDownloadStatus.
     */
    public DownloadAppStatusUtils.EnumAppStatus appStatus = null;
    /**
     * Only ever set to true, so the bar is reset to 0 of 1 only on the first downloading entry
     * this view receives.
     */
    public boolean progressStarted = false;

    public DetailPlayerItemView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onFocusEnter() {

        // The title's child-focus listener, installed in initViews, turns horizontal scrolling on,
        // so the title marquee runs only while focused.
        ViewAnimations.zoomInDefault(this);
        if(titleView.getChildFocusListener() != null){
            titleView.getChildFocusListener().onChildFocusChanged(true);
        }
        setTextViewColor(true);
        focusBg.setVisibility(VISIBLE);
        // A focused tile shows the progress bar at full opacity, and onFocusLeave drops it back to
        // half.
        progressBar.setAlpha(1.0f);
    }


    @Override
    public void onFocusChanged(final boolean focused) {

        // Refreshes the install status first, so that getAppStatus and the later status lookup see
        // current values.
        data.refreshInstallStatus();
        if(data.getAppStatus() == 2){
            appStatus = DownloadAppStatusUtils.getInstance().getStatus(packageName,data.getPlayerItemDetail().getInfo().getAppid());
            if(appStatus == DownloadAppStatusUtils.EnumAppStatus.AppStatus_downloadTask_idle){
                // An idle task shows an empty bar in place of the title: progress 0 with max 1 is
                // 0 percent.
                progressBar.setProgress(0);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                titleView.setVisibility(INVISIBLE);
            }
        }

    }

    @Override
    public void onFocusLeave() {

        // Undoes onFocusEnter: hides the frame and the alternate subtitle, zooms back out and
        // stops the title marquee.
        focusBg.setVisibility(INVISIBLE);
        setTextViewColor(false);
        ViewAnimations.zoomOutDefault(this);
        if(titleView.getChildFocusListener() != null){
            titleView.getChildFocusListener().onChildFocusChanged(false);
        }
        progressBar.setAlpha(.5f);
    }

    public void initViews() {


        inflateLayout(R.layout.live_player_item_view);

        RelativeLayout videoAddLayout = (RelativeLayout) findViewById(R.id.layout_video_add);
        // Runs the screen scaler over the whole inflated tree once, before the individual views
        // are configured.
        ScreenScaler.scaleViewTree(this);

        focusBg = (ImageView) findViewById(R.id.iv_focus_bg);
        focusBg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The white stroke drawable acts as the focus frame, and it stays hidden until
        // onFocusEnter.
        focusBg.setImageDrawable(DrawableFactory.createWhiteStrokeDrawable(getContext()));
        focusBg.setVisibility(INVISIBLE);
        posterView = (ImageView) findViewById(R.id.iv_player);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tagIcon = findViewById(R.id.live_detail_item_tag);
        titleView = (MarqueeTextView) findViewById(R.id.tv_title);
        titleView.setIncludeFontPadding(false);
        titleView.setGravity(Gravity.CENTER);
        // The flag is applied through ThreadUtils2.post rather than inside the callback, so
        // scrolling changes after the focus event has been handled.
        titleView.setOnChildFocusListener(hasFocus -> ThreadUtils2.post(() -> titleView.setHorizontallyScrolling(hasFocus)));

        subtitleView = (MarqueeTextView) findViewById(R.id.tv_poster_tip);
        subtitleAltView = (MarqueeTextView) findViewById(R.id.tv_poster_alt);
        subtitleAltView.setOnChildFocusListener(hasFocus -> ThreadUtils2.post(() -> subtitleAltView.setHorizontallyScrolling(hasFocus)));

        progressBar = (ProgressBar) findViewById(R.id.progress);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Installed apps get full opacity and no progress bar. Otherwise the tile is dimmed to 0.4 and
     * updateDownloadStatus decides between the bar and the title. The installed branch leaves the
     * title's visibility as it is.
     */
    public final void updateAlpha() {

        if (data.isInstalled()) {
            //已安装状态，恢复正常透明度
            ViewAnimCompat.setAlpha(posterView , 1f);
            ViewAnimCompat.setAlpha(titleView , 1f);
            ViewAnimCompat.setAlpha(subtitleView , 1f);
            progressBar.setVisibility(INVISIBLE);
            // This checks the same string that setDataThen writes into titleView. The alternate
            // subtitle is shown only when that string is non-empty and the tile has focus.
            if (TextUtils.isEmpty(data.getPlayerItemDetail().getDrm_info())) {
                subtitleView.setVisibility(VISIBLE);
                subtitleAltView.setVisibility(INVISIBLE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                if (hasFocus()) {
                    subtitleAltView.setVisibility(VISIBLE);
                }
            }
        } else {
            //未安装，降低透明度
            ViewAnimCompat.setAlpha(posterView , 0.4f);
            ViewAnimCompat.setAlpha(titleView , 0.4f);
            ViewAnimCompat.setAlpha(subtitleView , 0.4f);
            // Reads the text already placed in the view, so it relies on setDataThen or onMessage
            // having run first.
            if (!TextUtils.isEmpty(subtitleView.getText().toString()) ) {
                subtitleView.setVisibility(VISIBLE);
                if (hasFocus()) {
                    subtitleAltView.setVisibility(VISIBLE);
                }
            }
            updateDownloadStatus();
        }

    }

    /**
     * Looks up the task by package name and app id. Waiting shows an empty bar (0 of 1).
     * Downloading shows the bar with whatever progress updateDownloadProgress last set. Downloaded
     * shows a full bar (1 of 1). Any other status brings the title back and hides the bar.
     */
    public final void updateDownloadStatus() {
        appStatus = DownloadAppStatusUtils.getInstance().getStatus(data.getPlayerItemDetail().getInfo().getPackname(),data.getPlayerItemDetail().getInfo().getAppid());
        switch (appStatus){
            case AppStatus_downloadTask_wait:
                progressBar.setProgress(0);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                titleView.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloading:
                progressBar.setVisibility(VISIBLE);
                titleView.setVisibility(INVISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                progressBar.setProgress(1);
                progressBar.setMax(1);
                progressBar.setVisibility(VISIBLE);
                titleView.setVisibility(INVISIBLE);
                break;
            default:
                progressBar.setVisibility(INVISIBLE);
                titleView.setVisibility(VISIBLE);
                break;
        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Re-evaluates the install and download look each time the window's visibility changes.
        updateAlpha();

        if (data != null) {
            // The listener is attached only while visible, so a hidden tile receives no download
            // callbacks.
            if (visibility == View.VISIBLE) data.addListener(this);
            else data.removeListener(this);
        }
    }

    @Override
    public void setDataThen() {
        // When the presenter or its info is missing, the method returns early and the views keep
        // their previous content.
        if (data == null || data.getPlayerItemDetail().getInfo() == null) return;

        packageName = data.getPlayerItemDetail().getInfo().getPackname();
        // Type 0 shows the presenter's anthology message on a fixed background. Any other type
        // shows the app title with the app icon loaded over a placeholder.
        if(data.getPlayerItemDetail().getType() == 0){
            //显示分集观看的样式
            subtitleView.setText(data.getViewModel().getAnthologyMsg());
            subtitleAltView.setText(data.getViewModel().getAnthologyMsg());
            BackgroundUtil.setBackgroundResource(this.posterView, R.drawable.mo_anthologyaddplaybg);
        }else{
            subtitleView.setText(data.getPlayerItemDetail().getInfo().getApptitle());
            subtitleAltView.setText(data.getPlayerItemDetail().getInfo().getApptitle());
            // This must follow setText, because setTextColor reads the text back from the view.
            // subtitleAltView keeps the plain, uncolored text.
            setTextColor(subtitleView);
            if(data.getPlayerItemDetail().getInfo() != null){
                ImageLoader.loadWithPlaceholder(data.getPlayerItemDetail().getInfo().getAppico(), posterView, R.drawable.album_default);
            }
        }
        if (!TextUtils.isEmpty(subtitleView.getText().toString())) {
            subtitleView.setVisibility(VISIBLE);
        }else{
            subtitleView.setVisibility(VISIBLE);
        }
        // The VIP tag takes precedence over the prevue tag, and with neither the icon is hidden.
        if (data.isVip5()) {
            BackgroundUtil.setBackgroundResource(tagIcon, R.drawable.live_detail_item_vip);
            tagIcon.setVisibility(VISIBLE);
        }  else if (data.isPrevue()) {
            BackgroundUtil.setBackgroundResource(tagIcon, R.drawable.live_detail_item_prevue);
            tagIcon.setVisibility(VISIBLE);
        } else {
            tagIcon.setVisibility(INVISIBLE);
        }

         titleView.setText(data.getPlayerItemDetail().getDrm_info());

        // Registers for download callbacks, which feed onEntryChanged, onStatusChanged and
        // onMessage.
        data.addListener(this);

    }

    /**
     * Returns on a null view or empty text. Otherwise it colors each digit or '-' separately. For
     * example, in "Ep 12-3" the characters at indices 3, 4, 5 and 6 each get their own
     * one-character span.
     */
    public void setTextColor(TextView textView){

        if(textView == null){
            return;
        }
        String msg = textView.getText().toString();
        if(TextUtils.isEmpty(msg)){
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        if(!TextUtils.isEmpty(msg)){

            ForegroundColorSpan colorSpan;
            List<Integer>       list = new ArrayList<>();
            for (int i = 0; i < msg.length(); i++) {
                if(Character.isDigit(msg.charAt(i)) || "-".equals(String.valueOf(msg.charAt(i)))){
                    list.add(i);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                // A new span object is made per character, because setting an already attached
                // span again would only move it rather than add a second range.
                colorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                int index = list.get(i);
                builder.setSpan(colorSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }

    /**
     * Acts only while subtitleView is visible. Focus shows the alternate subtitle, animates it and
     * starts its marquee through its child-focus listener, and losing focus hides it and stops the
     * marquee.
     */
    public void setTextViewColor(boolean isFocus){
        if(subtitleView.getVisibility() == VISIBLE){
            if(isFocus ){
                subtitleAltView.setVisibility(VISIBLE);
                ViewAnimations.noOp(subtitleAltView, 62, 0, 200);
            }else{
                subtitleAltView.setVisibility(INVISIBLE);
            }
            if(subtitleAltView.getChildFocusListener() != null){
                subtitleAltView.getChildFocusListener().onChildFocusChanged(isFocus);
            }
        }
    }

    public final void updateDownloadProgress(DownloadEntry de) {

        // On downloading, the max is set before the progress, because ProgressBar clamps progress
        // to the current max. With a 1000-byte total and 250 done, setting the max first keeps 250
        // and shows a quarter bar instead of clamping to 1. Error empties the bar, and completed
        // fills it at 1 of 1.
        switch (de.status) {
            case downloading:
                if (!progressStarted) {
                    progressBar.setProgress(0);
                    progressBar.setMax(1);
                    progressStarted = true;
                }
                progressBar.setMax(de.totalLength);
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(de.currentLength);
                // The subtitle is hidden while bytes are arriving so that the bar is not covered.
                subtitleView.setVisibility(INVISIBLE);

                break;
            case error:
                progressBar.setProgress(0);
                break;
            case completed:
                progressBar.setProgress(1);
                progressBar.setMax(1);
                break;

            default:
                break;

        }

    }

    /**
     * The start, end, reset, cancel, restore and release callbacks are left empty, so only status,
     * message and entry changes alter the tile.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStatusChanged() {

        // A status change re-runs the full install and download check.
        updateAlpha();
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onMessage(String message) {
        // A null or empty message hides the subtitle but keeps its previous text. A non-empty
        // message replaces the text and shows it.
        if (!TextUtils.isEmpty(message)) subtitleView.setText(message);
        subtitleView.setVisibility(TextUtils.isEmpty(message) ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onEntryChanged(DownloadEntry de) {
        updateDownloadProgress(de);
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
}
