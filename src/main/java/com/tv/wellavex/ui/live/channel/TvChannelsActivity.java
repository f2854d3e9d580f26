/*
 * Shows a grid of live TV channels for one category, picked from the launching Intent either by a
 * category id or by a list URL. readIntent chooses the path: the shopping id hands off to
 * ShoppingActivity and finishes, a fixed set of ids loads through the presenter by id, and any
 * other id loads by URL with a title taken from the parsed catid or the passed synthesis.
 * loadChannels shows the loading view and asks ChannelPresenter for data, and showChannelItems,
 * showStarTvChannels, showEmpty and showError then switch between the grid, the empty image and
 * the retry layout. For local lists an area selector opens AreaDialog, whose choice replaces
 * currentUrl, reloads and saves the area id.
 */
package com.tv.wellavex.ui.live.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.channel.adapter.LiveChannelAdapter;
import com.tv.wellavex.ui.live.channel.adapter.LiveChannelStarTVAdapter;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.video.classify.dialog.view.PlaceVerticalScrollView;

import java.util.List;

import unnamed.AreaDialog;
import app.channel.presenter.ChannelPresenter;
import unnamed.ChildSelectListener;
import unnamed.ClickListener;
import app.util.view.BackgroundUtil;
import unnamed.FocusChangeListener;
import unnamed.RetryClickListener;
import app.autosize.ScreenScaler;
import unnamed.TouchListener;
import com.tv.wellavex.widget.NoNetworkLayout;
import unnamed.StatisticsManager;
import unnamed.ActivityLauncher;

public class TvChannelsActivity extends BaseActivity implements AreaDialog.AreaSelectListener, PlaceVerticalScrollView.OnPlaceDialogItemClickListener {
    /**
     * Taken from the synthesis or parsed from the URL's catid parameter; it picks the load path in
     * readIntent and is handed to the adapter and to ShoppingActivity.
     */
    public String catId;

    /**
     * Created on the first successful showAreaDialog and reused afterwards, keeping the area list
     * it was built with.
     */
    public AreaDialog areaDialog;
    /**
     * 选择地区的按钮
     */
    public RelativeLayout selectLayout;
    public ImageView areaIcon;
    public LiveChannelAdapter channelAdapter;
    public VerticalGridView channelGrid;
    public ViewGroup loadingContainer;
    public RelativeLayout errorLayout;
    public ImageView logoView;
    public TextView titleText;
    public ImageView emptyView;
    /**
     * Used by loadChannels only when isCatIdMode is false; area selections replace it.
     */
    public String currentUrl;
    /**
     * Set to true only by showTitle and never cleared in this class; passed to the star-TV
     * adapter.
     */
    public boolean isLetvChannel;
    /**
     * Intent flag; when true, readIntent shows the area selector and switches to the fixed local
     * title.
     */
    public boolean isLocal;

    public MainLiveData.Synthesis synthesis;
    /**
     * Picks the presenter call in loadChannels: true loads by catId, false by currentUrl.
     * loadSynthesis sets it and loadByTitle clears it.
     */
    public boolean isCatIdMode = true;
    /**
     * Null until showStarTvChannels receives a non-empty star list; showAreaDialog does nothing
     * while it is null, and onItemClick reads its area list.
     */
    public LiveChannelsData channelsData;


    public LoadingView loadingView;

    public ChannelPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_tv_channels);
        // Created before readIntent, which may already start a load through it.
        presenter = new ChannelPresenter(this);

        initViews();
        initLayout();
        initAdapter();
        // Runs after views, layout and adapter are ready, because it may start a load, set the
        // title and change the selector's visibility.
        readIntent();
        // Still runs after readIntent even when the shopping path has already called finish().
        initListeners();
    }

    public final void initAdapter() {
        channelAdapter = new LiveChannelAdapter();
        channelGrid.setAdapter(channelAdapter);
    }

    public final void initListeners() {
        channelGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(this));

        selectLayout.setOnFocusChangeListener(new FocusChangeListener(this));

        selectLayout.setOnTouchListener(new TouchListener(this));

        selectLayout.setOnClickListener(new ClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU is always consumed, but the area dialog opens only while the selector is visible,
        // which readIntent allows only for local lists.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (selectLayout.getVisibility() == View.VISIBLE) {
                showAreaDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 本地频道选择地区,更换url
     *
     * @param url 对应地区的url
     */
    @Override
    public void onUrlSelected(String url) {
        // The new URL takes effect only in URL mode; in catId mode loadChannels ignores
        // currentUrl.
        areaDialog.dismiss();
        currentUrl = url;
        loadChannels();
    }

    /**
     * 本地频道选择地区,记录地区
     *
     * @param position 地区存放在数组的位置
     */
    @Override
    public void onItemClick(int position) {
        areaDialog.dismiss();
        // Position must index channelsData's area list, which is non-null here because the dialog
        // is only built once channelsData is set.
        LiveChannelsData.ChannelAreaEntity entity = channelsData.getAreslist().get(position);
        currentUrl = entity.getUrl();
        loadChannels();

        //记录地区id
        SpUtil.putString(SpUtil.SpKey.USER_SELECT_LOCAL_ID, entity.getCatid());
    }

    public final void initViews() {
        // Created once and then attached to or detached from loadingContainer as loads start and
        // finish.
        loadingView = new LoadingView(this);

        emptyView = (ImageView) findViewById(R.id.live_vertical_tv_channels_empty);
        loadingContainer = (ViewGroup) findViewById(R.id.live_vertical_tv_channels_loading_container);
        channelGrid = (VerticalGridView) findViewById(R.id.live_vertical_tv_channels_grid);
        logoView = (ImageView) findViewById(R.id.live_vertical_tv_channels_logo);
        titleText = (TextView) findViewById(R.id.live_vertical_tv_channels_name);

        selectLayout = (RelativeLayout) findViewById(R.id.live_vertical_tv_channels_select);

        BackgroundUtil.setBackground(selectLayout, R.drawable.bg_area_sector);

        errorLayout = (RelativeLayout) findViewById(R.id.live_vertical_tv_channels_error);
        areaIcon = (ImageView) findViewById(R.id.live_vertical_tv_channels_select_image);
        BackgroundUtil.setBackground((View) areaIcon, R.drawable.choose_icon);

        NoNetworkLayout.init(errorLayout, this);


        titleText.setTextColor(Color.WHITE);

        // The grid starts unfocusable with its descendants blocked, so focus cannot land on it
        // before any items exist; blockChildFocus reopens it.
        disableChannelFocus();
    }

    public final void initLayout() {
        // 网格cell之间横向间距
        channelGrid.setHorizontalMargin(ScreenScaler.scaleWidth(22));
        //网格cell之间纵向间距
        channelGrid.setVerticalMargin(ScreenScaler.scaleHeight(32));

        //网格内边距
        channelGrid.setPadding(ScreenScaler.scaleWidth(65), ScreenScaler.scaleHeight(15),
                ScreenScaler.scaleWidth(65), ScreenScaler.scaleHeight(15));
        // 移动间隔
        channelGrid.setInterval(150);
        // 网格列数
        channelGrid.setNumColumns(4);
        //网格cell 宽度占位
        channelGrid.setColumnWidth(ScreenScaler.scaleWidth(431));
        // Column count matches setNumColumns(4). In unscaled units, 4 columns of 431 plus 3 gaps
        // of 22 plus 65 padding on each side give 1724 + 66 + 130 = 1920, the first value passed
        // for the grid below.
        channelGrid.initLayoutManager(this, 4);

        ScreenScaler.setScaledLayout(logoView, 20, 37, 37, 60, 0, 0);

        ScreenScaler.setScaledTextSize(titleText, 38.0F);
        ScreenScaler.setScaledLayout(titleText, -2, -2, 81, 51, 0, 0);

        ScreenScaler.setScaledLayout(selectLayout, 242, 110, 1560, 18);
        ScreenScaler.setScaledLayout(areaIcon, 193, 33, 24, 40);
        ScreenScaler.setScaledLayout(channelGrid, 1920, -2, 0, 120, 0, 0);
        ScreenScaler.setScaledLayout(emptyView, 360, 371, 780, 355);
    }

    public void showEmpty() {
        hideLoading();
        emptyView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the grid's space in the layout while the empty image
        // shows.
        channelGrid.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }

    public void showError() {
        hideLoading();
        showRetryButton();
    }


    public void loadSynthesis() {
        isCatIdMode = true;
        // On readIntent's catId path the synthesis is always present, because catId can only come
        // from it there, so the title is shown.
        loadChannels();

        if (synthesis != null) {
            String title = synthesis.getCatname();
            showTitle(title);
        }
    }

    public final void showLoading() {
        loadingView.addToParent(loadingContainer);
    }

    public final void showRetryButton() {
        errorLayout.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.INVISIBLE);
        hideLoading();
        // Treats errorLayout's child at index 1 as the retry button, attaches a new
        // RetryClickListener on each call and moves focus to it, so key navigation starts there.
        View retryBtn = errorLayout.getChildAt(1);
        retryBtn.setOnClickListener(new RetryClickListener(this));
        errorLayout.getChildAt(1).requestFocus();
    }

    public final void openShoppingActivity() {
        Intent intent = new Intent(this, ShoppingActivity.class);
        // Forwards catId and, when present, the synthesis URL under the keys "catid" and "url";
        // finish() then removes this activity so it does not remain behind the shopping screen.
        intent.putExtra("catid", catId);
        if (synthesis != null) {
            intent.putExtra("url", synthesis.getUrl());
        }
        ActivityLauncher.startActivity(this, intent);
        finish();
    }

    public final void hideLoading() {
        loadingView.removeFromParent(loadingContainer);
    }

    public void blockChildFocus() {
        // Lets children take focus again: with FOCUS_AFTER_DESCENDANTS the grid itself gets focus
        // only if no child takes it. Called when items are shown.
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public void disableChannelFocus() {
        channelGrid.setFocusable(false);
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 通过传Synthesis获取url
     *
     * @param context     上下文
     * @param synthesis   Synthesis
     * @param isLocalList 本地频道的标记
     */
    public static void startWithSynthesis(Context context, MainLiveData.Synthesis synthesis, boolean isLocalList) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("isLocal", isLocalList);
        // readIntent reads this back with getSerializableExtra, so the synthesis must be
        // Serializable.
        intent.putExtra("synthesis", synthesis);
        context.startActivity(intent);
    }

    /**
     * 通过传url获取list
     *
     * @param context 上下文
     * @param url     频道列表的url
     */
    public static void startWithUrl(Context context, String url) {
        // With no synthesis, catId can come only from the URL's catid parameter, and isLocal stays
        // false.
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public final void readIntent() {
        Intent intent = getIntent();
        // Without an Intent nothing is loaded and the grid keeps its initial state.
        if (intent == null) {
            return;
        }
        synthesis = (MainLiveData.Synthesis) intent.getSerializableExtra("synthesis");

        isLocal = intent.getBooleanExtra("isLocal", false);
        if (synthesis != null) {
            // Taken first; on the URL path it may be replaced by the catid parsed from the URL.
            catId = synthesis.getCatid();
        }
        // Both the shopping check and the fixed id list compare only the synthesis catid, because
        // no URL has been parsed yet.
        if ("2248".equals(catId)) {
            // 购物频道
            openShoppingActivity();
        } else if ("2109".equals(catId) || "2108".equals(catId) || "2286".equals(catId) ||
                "2285".equals(catId) || "2287".equals(catId) || "2292".equals(catId) ||
                "2299".equals(catId)) {
            loadSynthesis();
        } else {
            // The URL extra takes precedence; the synthesis URL is used only when the extra is
            // missing or empty.
            currentUrl = intent.getStringExtra("url");
            if (TextUtils.isEmpty(currentUrl) && synthesis != null) {
                currentUrl = synthesis.getUrl();
            }
            // With an empty URL nothing is loaded and no title is set.
            if (!TextUtils.isEmpty(currentUrl)) {
                //根据url解析出catid
                int catIdStart = currentUrl.indexOf("catid=");
                if (catIdStart >= 0) {
                    // Adding 6 skips past "catid=". For "...?catid=12&page=1" the value runs up to
                    // the next '&', giving "12"; with no '&' after it, the value runs to the end.
                    // Without "catid=" the synthesis catid, or null, remains.
                    catIdStart += 6;
                    int catIdEnd = currentUrl.indexOf('&', catIdStart);
                    catId = catIdEnd < 0 ? currentUrl.substring(catIdStart) : currentUrl.substring(catIdStart, catIdEnd);
                }
                // Ids 4 and 6 take fixed string-resource titles, otherwise the synthesis category
                // name is used; with neither, no load starts here unless isLocal is set.
                if ("4".equals(catId)) {
                    loadByTitle(getString(R.string.letv2));
                } else if ("6".equals(catId)) {
                    loadByTitle(getString(R.string.letv4));
                } else if (synthesis != null) {
                    loadByTitle(synthesis.getCatname());
                }
                // For local lists a second loadByTitle replaces the title with the fixed literal
                // and starts another URL-mode load.
                if (isLocal) {
                    loadByTitle("地方");
                    selectLayout.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    public final void loadByTitle(String key) {
        // URL mode must be set before loadChannels reads it; the title appears at once, before any
        // data arrives.
        isCatIdMode = false;
        loadChannels();
        showTitle(key);
    }

    public final void loadChannels() {
        // The loading view is shown before the presenter call; the show methods below remove it
        // through hideLoading once a result is displayed.
        showLoading();
        if (isCatIdMode) {
            presenter.loadByCatId(catId);
        } else {
            presenter.loadByUrl(this, currentUrl);
        }
    }


    public void showChannelItems(LiveChannelData data) {
        hideLoading();
        if (data != null) {
            List<LiveChannelItemData> items = data.getItems();
            // A null result and an empty item list both fall back to showEmpty.
            if (items != null && !items.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                logoView.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                // Focus is reopened before the grid becomes visible so it can move into the new
                // cells.
                blockChildFocus();
                channelGrid.setVisibility(View.VISIBLE);
                // Fills the adapter created in initAdapter and refreshes it with
                // notifyDataSetChanged.
                channelAdapter.setCatid(catId);
                channelAdapter.setCatData(data.getCat());
                channelAdapter.setItems(items);
                channelAdapter.notifyDataSetChanged();
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }

    public void showStarTvChannels(LiveChannelsData data) {
        hideLoading();
        // Null data, a null star list or an empty one all show the empty state and leave
        // channelsData unchanged.
        if (data == null || data.getStrlist() == null || data.getStrlist().isEmpty()) {
            showEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        logoView.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // Kept so the area dialog and onItemClick can read its area list.
        channelsData = data;
        blockChildFocus();
        channelGrid.setVisibility(View.VISIBLE);
        // A new adapter replaces whatever the grid held, including the one from initAdapter; it
        // gets isLetvChannel from showTitle and the isLocal flag.
        LiveChannelStarTVAdapter tvAdapter = new LiveChannelStarTVAdapter();
        tvAdapter.setIsLeTV(isLetvChannel);
        tvAdapter.setPlace(isLocal);
        tvAdapter.setItems(data.getStrlist());
        channelGrid.setAdapter(tvAdapter);
    }

    public final void showAreaDialog() {
        // Returns without logging or showing anything until star-TV data has arrived.
        if (channelsData == null) {
            return;
        }
        // Logged on every open attempt that passes the null check, including reopenings.
        StatisticsManager.getInstance().onEvent("click_localtvselect");
        // The first call builds the dialog from the current area list; later calls only show it
        // again, so a newer list never reaches it.
        if (areaDialog == null) {
            areaDialog = new AreaDialog(this, channelsData.getAreslist());
            // Window attributes are applied before show: centered, shifted 40 scaled units on y
            // and sized 540 by 810 scaled units.
            WindowManager.LayoutParams wl = areaDialog.getWindow().getAttributes();
            wl.y = ScreenScaler.scaleHeight(40);
            wl.width = ScreenScaler.scaleWidth(540);
            wl.height = ScreenScaler.scaleHeight(810);
            wl.gravity = Gravity.CENTER;
            areaDialog.getWindow().setAttributes(wl);
            areaDialog.getWindow().setBackgroundDrawableResource(R.drawable.video_title_dialog);
            areaDialog.show();
            // This activity receives both callbacks, onItemClick and onUrlSelected.
            areaDialog.setOnDialogItemClickListener(this);
            areaDialog.setOnSelectPositionListener(this);
        } else {
            areaDialog.show();
        }
    }

    public final void showTitle(String key) {
        titleText.setText(key);
        logoView.setVisibility(View.VISIBLE);
        // Only this exact title sets isLetvChannel; any other title leaves it unchanged.
        if ("乐视".equals(key)) {
            isLetvChannel = true;
        }
    }

    /**
     * Static accessors take the activity explicitly and read its views or call its dialog and
     * loading methods.
     */
    public static ImageView getAreaIcon(TvChannelsActivity context) {
        return context.areaIcon;
    }

    public static RelativeLayout getSelectLayout(TvChannelsActivity context) {
        return context.selectLayout;
    }

    public static void showAreaDialog(TvChannelsActivity context) {
        context.showAreaDialog();
    }

    public static RelativeLayout getErrorLayout(TvChannelsActivity context) {
        return context.errorLayout;
    }

    /**
     * Restarts a load with the current mode, catId and currentUrl.
     */
    public static void reloadChannels(TvChannelsActivity context) {
        context.loadChannels();
    }
}
