/*
 * Builds a recommendation tile for the live screen's editorial rows in one of two layouts,
 * horizontal banner or vertical poster, chosen by RecommendType at construction. setData stores an
 * item and bindItem fills in the text, poster or GIF and sizes the info strip. The focus callbacks
 * animate the tile and show or hide the info strip and the marquee titles. OK reports statistics
 * and then onItemClick picks a destination from rowId, the isMore flag and the item type. It falls
 * back to jumpOrInstall, which opens an installed app or shows a download dialog. rowId and
 * downloadApp are read on OK, so they are set beforehand through setItemRowId and
 * setDownloadAppEntity.
 */
package com.tv.wellavex.ui.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;

import app.util.ThreadUtils2;
import app.net.LoggingCallback;
import app.util.PlayUtils;
import app.net.StatisticsApi;
import app.packageinfo.PackageUtils;
import unnamed.ScaleAnimUtil;
import app.download.dialog.DownloadDialog;
import app.autosize.ScreenScaler;
import app.router.JumpHelper;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import unnamed.DrawableUtil;
import unnamed.ActivityLauncher;
import unnamed.FocusHelper;

/**
 * 直播编辑推荐位子recycleviewItemView
 */

public class LiveExtraDetailView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /***
     *
     横向（通栏）
     item类型（type）：horizontal_common

     纵向电影电视
     item类型（type）：vertical_movie_tv
     */
    public enum RecommendType {
        HORIZONTAL_COMMON("horizontal_common"), VERTICAL_MOVIE_TV("vertical_movie_tv");
        public String type;

        RecommendType(String type) {
            this.type = type;
        }
    }

    public MarqueeTextView shortNameText;
    public ImageView posterImage;
    public TextView subTitle;
    public RelativeLayout infoLayout;
    public MarqueeTextView titleText;
    public String rowId;
    //竖版下面文字
    public TextView bottomText;
    public NewLiveExtraResponse.RowsBean.ItemsBean item;
    public NewLiveExtraResponse.RowsBean downloadApp;
    public RecommendType recommendType = null;
    public ImageView gifImage;
    public TextView labelText;
    public boolean isMore;
    public View bottomView;

    /**
     * Leaves recommendType null and all child view fields unset. initView, bindItem and the focus
     * callbacks read those fields.
     */
    public LiveExtraDetailView(Context context) {
        super(context);
    }

    /**
     * recommendType is assigned before initView because initView switches on it.
     */
    public LiveExtraDetailView(Context context, RecommendType recommendType) {
        super(context);
        this.recommendType = recommendType;
        initView();
        this.setKsBaseFocusInterface(this);

    }

    /* * 设置下载实体 */
    public void setDownloadAppEntity(NewLiveExtraResponse.RowsBean downloadEntry) {
        downloadApp = downloadEntry;
    }

    /**
     * 按推荐类型加载布局
     */
    public final void initView() {
        // Each branch inflates and scales its own layout. Only the vertical branch finds
        // bottomText and bottomView, and only the horizontal branch finds labelText, so those
        // fields stay null for the other type.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                inflateLayout(R.layout.live_extra_detail_horizontal);
                infoLayout = (RelativeLayout) findViewById(R.id.live_recycler_item_info);
                RelativeLayout posterLayout = (RelativeLayout) findViewById(R.id.rl_live_detail_item_horizontal);
                ScreenScaler.scaleViewTree(posterLayout);
                ScreenScaler.setSize(this, 422, 305);
                ScreenScaler.setScaledLayout(infoLayout, 414, 64, 0, 0, 0, 4);
                gifImage = (ImageView) findViewById(R.id.iv_live_recommend_gif);
                DrawableUtil.setDrawable((View) gifImage, R.drawable.item_video_default);
                labelText = (TextView) findViewById(R.id.tv_artical_label_more);
                break;
            case VERTICAL_MOVIE_TV:
                inflateLayout(R.layout.live_extra_detail_vertical);
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_live_detail_item_vertical);
                ScreenScaler.scaleViewTree(layout);
                ScreenScaler.setSize(this, 302, 454);
                bottomText = (TextView) findViewById(R.id.tv_live_detail_bottom);
                bottomView = findViewById(R.id.live_detail_view_extra_bottom);
                infoLayout = (RelativeLayout) findViewById(R.id.live_recycler_item_info);
                ScreenScaler.setScaledLayout(infoLayout, 266, 62, 0, 0, 0, 7);
                gifImage = (ImageView) findViewById(R.id.iv_live_recommend_gif);
                DrawableUtil.setDrawable((View) gifImage, R.drawable.item_video_default);
                break;
        }
        // These ids are looked up after the switch, so both layouts have to contain them.
        subTitle = (TextView) findViewById(R.id.live_channel_name);
        shortNameText = (MarqueeTextView) findViewById(R.id.live_detail_tv_shortname);

        // The focus callbacks call this listener by hand with true or false, so marquee scrolling
        // of the short name runs only while the tile is focused.
        shortNameText.setOnChildFocusListener(hasFocus -> ThreadUtils2.post(() -> {
            shortNameText.setHorizontallyScrolling(hasFocus);
        }));
        // Makes the inflated root fill this view, whose size was set inside the switch.
        ScreenScaler.setSize(getChildAt(0), -1, -1);
        posterImage = (ImageView) findViewById(R.id.iv_recommend_poster);
        // The plain background colour stays on the poster until bindItem loads an image into it.
        DrawableUtil.setDrawable((View) posterImage, R.color.live_extra_poster_bg);

        titleText = (MarqueeTextView) findViewById(R.id.live_recommend_tv_title);
        titleText.setOnChildFocusListener(hasFocus -> ThreadUtils2.post(() -> {
            titleText.setHorizontallyScrolling(hasFocus);
        }));
    }

    @Override
    public void onFocusGained() {
        //副标题
        if (subTitle != null) {
            // Fades the subtitle out over 300 ms because titleText in the info strip shows the
            // same name while the tile is focused.
            ScaleAnimUtil.fadeAlpha(subTitle, 1f, 0f, 300);
        }
        //竖版下面文字
        if (null != bottomText && bottomText.getVisibility() == View.VISIBLE) {
            ScaleAnimUtil.translateIn(bottomText, 98, 0, 300);
            ScaleAnimUtil.translateIn(bottomView, 98, 0, 300);
        }
        // Paired with the scaleDown call using the same 1.08f factor in onFocusLost.
        ScaleAnimUtil.scaleUp(this, 1.08f);

        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChanged(true);
        }

        // The short-name marquee starts only when the item has a non-empty short name and
        // titleText also has a listener.
        if (item != null && shortNameText != null) {
            if (shortNameText.getChildFocusListener() != null && !TextUtils.isEmpty(item.getShort_name())) {
                if (titleText.getChildFocusListener() != null) {
                    shortNameText.getChildFocusListener().onChildFocusChanged(true);
                }
            }
        }

        // The horizontal layout slides the title lines in from 102 units and the vertical layout
        // from 98. A "more" tile then hides the info strip and short name again; for horizontal
        // tiles, labelText is also recoloured.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                if (null != infoLayout) {
                    ScaleAnimUtil.translateIn(titleText, 102, 0, 300);
                    ScaleAnimUtil.translateIn(shortNameText, 102, 0, 300);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                if (this.item != null && !TextUtils.isEmpty(this.item.getShort_name())) {
                    shortNameText.setVisibility(VISIBLE);
                } else {
                    shortNameText.setVisibility(INVISIBLE);
                }
                if (isMore) {
                    infoLayout.setVisibility(INVISIBLE);
                    shortNameText.setVisibility(INVISIBLE);
                    labelText.setTextColor(Color.parseColor("#F0C41C"));
                }
                break;
            case VERTICAL_MOVIE_TV:
                if (null != infoLayout) {
                    ScaleAnimUtil.translateIn(titleText, 98, 0, 300);
                    ScaleAnimUtil.translateIn(shortNameText, 98, 0, 300);
                    infoLayout.setVisibility(View.VISIBLE);
                }
                if (this.item != null && !TextUtils.isEmpty(this.item.getShort_name())) {
                    shortNameText.setVisibility(VISIBLE);
                    // The caption's last layout value is 282 when there is a short name and 314
                    // when there is none. onFocusLost always resets it to 314.
                    ScreenScaler.setScaledLayout(bottomText, -2, 40, 18, 282);
                } else {
                    ScreenScaler.setScaledLayout(bottomText, -2, 40, 18, 314);
                    shortNameText.setVisibility(INVISIBLE);
                }
                if (isMore) {
                    infoLayout.setVisibility(INVISIBLE);
                    shortNameText.setVisibility(INVISIBLE);
                }
                break;
        }

    }

    @Override
    public void onFocusLost() {

        ScaleAnimUtil.scaleDown(this, 1.08f);

        // Stops the marquees by calling the same listeners with false, under the same short-name
        // condition used when focus was gained.
        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChanged(false);
        }

        if (item != null && shortNameText != null) {
            if (shortNameText.getChildFocusListener() != null && !TextUtils.isEmpty(item.getShort_name())) {
                if (titleText.getChildFocusListener() != null) {
                    shortNameText.getChildFocusListener().onChildFocusChanged(false);
                }
            }
        }

        // The info strip is visible only while the tile is focused. Horizontal "more" tiles also
        // restore the white label colour.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                infoLayout.setVisibility(INVISIBLE);
                if (isMore) {
                    labelText.setTextColor(Color.WHITE);
                }
                break;
            case VERTICAL_MOVIE_TV:
                infoLayout.setVisibility(INVISIBLE);
                if (null != bottomText) {
                    ScreenScaler.setScaledLayout(bottomText, -2, 40, 18, 314);
                }
                break;
        }

    }

    /**
     * The directional keys go to FocusHelper, and its boolean result tells the base view whether
     * the key was consumed.
     */
    @Override
    public boolean onDownKey() {
        return FocusHelper.handleDown(this);
    }

    @Override
    public boolean onLeftKey() {
        return FocusHelper.handleLeft(this);
    }

    @Override
    public boolean onOkKey() {
        // With no bound item, OK is not consumed. Otherwise the item's id is reported under
        // home_item_statistics before onItemClick runs.
        if (null == item) return false;
        //统计
        StatisticsApi.reportItemStatistics("", item.getIxId(), "home_item_statistics", new LoggingCallback<>());
        return onItemClick();
    }

    @Override
    public boolean onRightKey() {
        return FocusHelper.handleRight(this);
    }

    /**
     * 设置普通recyclerviewItem
     */
    public final void bindItem(NewLiveExtraResponse.RowsBean.ItemsBean item) {
        // A null item leaves the view as it is.
        if (null == item) return;
        // An is_more value of 1 turns the tile into a "more" entry. The poster and info strip are
        // hidden, the subtitle gets the placeholder background and the layout-specific "more"
        // background is shown. The method returns before any text or image binding. Nothing in
        // this method resets isMore to false.
        if (item.getIs_more() == 1) {
            isMore = true;
            infoLayout.setVisibility(INVISIBLE);
            posterImage.setVisibility(INVISIBLE);
            DrawableUtil.setDrawable(subTitle, R.color.live_extra_poster_bg);
            if (recommendType == RecommendType.VERTICAL_MOVIE_TV) {
                findViewById(R.id.move_more_rl_bg).setVisibility(View.VISIBLE);
            } else if (recommendType == RecommendType.HORIZONTAL_COMMON) {
                findViewById(R.id.rl_poster_info_more).setVisibility(View.VISIBLE);
                // A horizontal "more" tile shrinks from 422x305 to 278x311.
                ScreenScaler.setSize(this, 278, 311);
            }
            return;
        }

        // The short name starts hidden and is shown below only when it is non-empty.
        shortNameText.setVisibility(INVISIBLE);
        // The vertical caption and its bar are hidden when the item has view1 data. For horizontal
        // tiles bottomText is null, so this step is skipped.
        if (null != bottomText && null != item.getView1()) {
            bottomText.setVisibility(INVISIBLE);
            bottomView.setVisibility(INVISIBLE);
        }
        if (null != shortNameText) {
            shortNameText.setText(item.getShort_name());
            switch (recommendType) {
                case HORIZONTAL_COMMON:
                    // Reads this.item rather than the parameter; setData assigns the field before
                    // calling bindItem, so both are the same object on that path. A short name
                    // makes the info strip taller: 114 instead of 73 for horizontal tiles, and 98
                    // instead of 62 for vertical ones.
                    if (!TextUtils.isEmpty(this.item.getShort_name())) {
                        ScreenScaler.setScaledLayout(infoLayout, 414, 114, 0, 0, 0, 7);
                        shortNameText.setVisibility(VISIBLE);
                    } else {
                        ScreenScaler.setScaledLayout(infoLayout, 414, 73, 0, 0, 0, 7);
                        shortNameText.setVisibility(INVISIBLE);
                    }
                    // If the tile already has focus when it is rebound, the strip is shown at
                    // once, because onFocusGained does not run again.
                    if (hasFocus()) {
                        infoLayout.setVisibility(VISIBLE);
                    }
                    break;
                case VERTICAL_MOVIE_TV:
                    if (!TextUtils.isEmpty(this.item.getShort_name())) {
                        ScreenScaler.setScaledLayout(infoLayout, 266, 98, 0, 0, 0, 28);
                        shortNameText.setVisibility(VISIBLE);
                    } else {
                        ScreenScaler.setScaledLayout(infoLayout, 266, 62, 0, 0, 0, 28);
                        shortNameText.setVisibility(INVISIBLE);
                    }
                    if (hasFocus()) {
                        infoLayout.setVisibility(VISIBLE);
                    }
            }
        }

        // GIF items load the picture into gifImage and keep the static poster hidden. Other items
        // remove gifImage with GONE.
        if (this.item.getIs_gif() == 1) {
            posterImage.setVisibility(INVISIBLE);
            if (null != gifImage) {
                gifImage.setVisibility(VISIBLE);
                ImageLoader.loadGif(item.getPic(), gifImage);
            }
        } else {
            if (null != gifImage) {
                gifImage.setVisibility(GONE);
            }
        }

        titleText.setText(item.getName());
        //副标题，和焦点状态标题一致
        if (subTitle != null) {
            subTitle.setText(item.getName());
        }

        // GIF items stop here, so a static poster is never loaded for them.
        if (this.item.getIs_gif() == 1) return;
        posterImage.setVisibility(VISIBLE);

        // Vertical tiles pass default_home_cover as the placeholder to ImageLoader, and horizontal
        // tiles pass item_video_default.
        int defaultImage = recommendType == RecommendType.VERTICAL_MOVIE_TV ? R.drawable.default_home_cover : R.drawable.item_video_default;

        /* * 图片加载 */
        ImageLoader.loadImage(item.getPic(), posterImage, defaultImage);
    }

    /* * 设置item位子的ID */
    public void setItemRowId(String id) {
        rowId = id;
    }

    /* * 设置Item数据 */
    public void setData(NewLiveExtraResponse.RowsBean.ItemsBean itemsBean) {
        // A null bean is ignored, and the item bound earlier stays.
        if (itemsBean != null) {
            item = itemsBean;
            bindItem(item);
        }
    }

    /* * 统计Item */
    public final void reportParam(NewLiveExtraResponse.RowsBean.ItemsBean itemsBean) {
        // Sends the item's param1 value to StatisticsManager. onItemClick calls this first on
        // every click.
        StatisticsManager.getInstance().onEvent(itemsBean.getParam1());
    }

    public final boolean onItemClick() {
        //点击进行统计
        reportParam(item);

        // "More" tiles route by row id. Rows 12 and 13 open the channel list for the item url. Row
        // 18 opens it through a Synthesis that carries only the url, with the flag true. Row 14
        // opens ShoppingActivity with the item id as catid plus the url. Row 15 launches the
        // item's app list when it is non-empty. Any other row opens nothing, yet the click is
        // still reported as handled.
        if (isMore) {
            switch (rowId) {
                case "12":
                case "13":
                    TvChannelsActivity.startWithUrl(getContext(), item.getUrl());
                    break;
                case "18":
                    MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
                    synthesis.setUrl(item.getUrl());
                    TvChannelsActivity.startWithSynthesis(getContext(), synthesis, true);
                    break;
                case "14":
                    Intent i = new Intent(getContext(), ShoppingActivity.class);
                    i.putExtra("catid", item.getIxId());
                    i.putExtra("url", item.getUrl());
                    ActivityLauncher.startActivity(getContext(), i);
                    break;
                case "15":
                    if (null != item.getApp() && item.getApp().size() > 0) {
                        ActivityLauncher.launch(getContext(), item.getApp(), item.getCatid(), item.getCatname(""));
                    }
                    break;
            }
            return true;
        }

        // Row 20 always opens the channel list through a Synthesis holding the category id, name
        // and url, with the flag false, whatever the item type.
        if (rowId.equals("20")) {
            MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
            synthesis.setCatid(item.getCatid());
            synthesis.setCatname(item.getCatname(""));
            synthesis.setUrl(item.getUrl());
            TvChannelsActivity.startWithSynthesis(getContext(), synthesis, false);
            return true;
        }
        // Types 1, 5, 6 and 7 play a video from view1's category and id. Types 4 and 9 launch the
        // app list. Any other type goes through the row's download entity.
        int type = item.getType();
        switch (type) {
            case 1:
            case 5:
            case 6:
            case 7:
                NewLiveExtraResponse.RowsBean.ItemsBean.View1Bean view1Bean = item.getView1();
                if (view1Bean != null) {
                    ActivityLauncher.playVideo(getContext(), (String.valueOf(view1Bean.getCatid())), view1Bean.getId(), item.getUrl());
                }
                break;
            case 9:
            case 4:
                if (null != item.getApp() && item.getApp().size() > 0) {
                    ActivityLauncher.launch(getContext(), item.getApp(), item.getCatid(), item.getCatname(""));
                }
                break;
            default:
                // When the row's download entity has an app entry, the item's jump config supplies
                // the package to check. Otherwise the item's own app list is launched. With no
                // download entity, nothing happens.
                if (null != downloadApp) {
                    if (null != downloadApp.getApp()) {
                        RouterInfo r = item.getJumpConfig();
                        if (null != r) {
                            jumpOrInstall(r.getPackageName(), downloadApp, item, getContext());
                        }
                    } else {
                        if (null != item.getApp() && item.getApp().size() > 0) {
                            ActivityLauncher.launch(getContext(), item.getApp(), item.getCatid(), item.getCatname(""));
                            return true;
                        }
                    }
                }
                break;
        }
        // Every non-"more" path also returns true, including those that opened nothing.
        return true;
    }

    /**
     * 跳转(打开APP/下载APP)
     *
     * @param packName 包名
     * @param resp     实体
     * @param context  上下文
     */
    public final void jumpOrInstall(String packName, NewLiveExtraResponse.RowsBean resp, NewLiveExtraResponse.RowsBean.ItemsBean item, Context context) {
        // Any exception from the package check, the dialog or the jump is caught here, so a
        // failure leaves the user on the current screen.
        try {
            boolean isAppInstall = PackageUtils.isAppInstalled(context, packName);
            // If the app is not installed, a DownloadDialog is built from the row's app entry and
            // the item's jump config, and the download starts at once when auto_download is 1. If
            // the app is installed, the code jumps with the item's jump config.
            if (!isAppInstall) {//未安装
                DownloadDialog appDownloadDialog = new DownloadDialog(context, PlayUtils.toDownloadEntry(resp.getApp()), resp.getApp().getApptitle(), item.getJumpConfig());
                appDownloadDialog.show();
                if (resp.getApp().getAuto_download() == 1) { // 是否自动下载
                    appDownloadDialog.startDownload();
                }
                // The owner activity is set after show(), and the cast requires context to be an
                // Activity.
                appDownloadDialog.setOwnerActivity((Activity) context);
            } else {
                JumpHelper.jump(context, item.getJumpConfig());
            }
        } catch (Exception e) {

        }
    }
}
