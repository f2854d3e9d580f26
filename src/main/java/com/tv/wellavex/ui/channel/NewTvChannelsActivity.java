/*
 * Shows a grid of TV channels for one category, chosen from the launch intent. onCreate reads the
 * "synthesis", "url" and "isLocal" extras and picks one of three paths: forward one category to
 * ShoppingActivity, load a fixed set of categories by catid, or load everything else by URL.
 * refreshChannels puts up the loading view and asks ChannelPresenter for data by catid or by URL,
 * depending on useCatId. The public show* methods take the results or the error and empty states,
 * and each does nothing once onDestroy has run. In local mode the MENU key or the area selector
 * opens an AreaDialog built from the last channel data, and picking an area reloads by that area's
 * URL.
 */
package com.tv.wellavex.ui.channel;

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

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.live.channel.adapter.LiveChannelAdapter;
import com.tv.wellavex.ui.live.channel.adapter.LiveChannelStarTVAdapter;
import app.channel.presenter.ChannelPresenter;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.main.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.video.classify.dialog.view.PlaceVerticalScrollView;
import com.tv.wellavex.widget.NoNetworkLayout;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.umeng.analytics.MobclickAgent;

import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import unnamed.AreaDialog;

import java.util.List;

/**
 * 电视频道列表
 */
public class NewTvChannelsActivity extends BaseActivity implements AreaDialog.AreaSelectListener, PlaceVerticalScrollView.OnPlaceDialogItemClickListener {

    /**
     * Address passed to loadByUrl when useCatId is false; area picks from the dialog overwrite it.
     */
    private String url;
    private ChannelPresenter channelPresenter;
    /**
     * Category item from the launch intent, or null; it supplies catid, the title and a fallback
     * URL.
     */
    private MainLiveData.Synthesis synthesis;
    private LiveChannelAdapter channelAdapter;
    /**
     * Last non-empty result given to showChannelsData; its area list feeds the dialog, so the
     * dialog cannot open until such a result has arrived.
     */
    private LiveChannelsData channelsData;
    /**
     * Built lazily on the first dialog request and reused after that; onDestroy dismisses it.
     */
    private AreaDialog localAreaDialog;

    /**
     * Passes only a URL, so synthesis is null and onCreate always takes the URL branch.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, NewTvChannelsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startWithSynthesis(Context context, MainLiveData.Synthesis item, boolean isLocal) {
        Intent intent = new Intent(context, NewTvChannelsActivity.class);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("synthesis", item);
        context.startActivity(intent);
    }

    /**
     * Category id, either from synthesis or parsed out of the URL; refreshChannels uses it when
     * useCatId is true.
     */
    private String catid;
    private boolean useCatId = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tv_channels);

        channelPresenter = new ChannelPresenter(this);

        loadingView = new LoadingView(this);
        emptyImage = (ImageView) findViewById(R.id.empty_img);
        loadingContainer = (ViewGroup) findViewById(R.id.loading_container);
        channelGrid = (VerticalGridView) findViewById(R.id.channel_grid);
        logoIcon = (ImageView) findViewById(R.id.logo_icon);
        titleText = (TextView) findViewById(R.id.title_text);
        localSelectView = (RelativeLayout) findViewById(R.id.local_select_view);
        BackgroundUtil.setBackground(localSelectView, R.drawable.local_select_view_bg);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        BackgroundUtil.setBackground((View) arrowIcon, R.drawable.channel_hor_title_icon_default);

        NoNetworkLayout.init(errorLayout, this);

        titleText.setTextColor(Color.WHITE);
        channelGrid.setFocusable(false);
        // Descendant focus stays blocked until data arrives, so an empty grid cannot take remote
        // focus; unblockGridFocus lifts the block.
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        channelGrid.setHorizontalMargin(ScreenScaler.scaleWidth(-16));
        channelGrid.setVerticalMargin(ScreenScaler.scaleHeight(-15));
        channelGrid.setPadding(ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15), ScreenScaler.scaleWidth(15), ScreenScaler.scaleHeight(15));
        channelGrid.setInterval(150);
        // The column count is set on the grid and passed again to its layout manager, so both must
        // stay equal.
        channelGrid.setNumColumns(4);
        channelGrid.setColumnWidth(ScreenScaler.scaleWidth(456));
        channelGrid.initLayoutManager(this, 4);
        ScreenScaler.setScaledLayout(logoIcon, 20, 37, 37, 60, 0, 0);
        ScreenScaler.setScaledTextSize(titleText, 38.0F);
        ScreenScaler.setScaledLayout(titleText, -2, -2, 81, 51, 0, 0);
        ScreenScaler.setScaledLayout(localSelectView, 242, 110, 1560, 18);
        ScreenScaler.setScaledLayout(arrowIcon, 193, 33, 24, 40);
        ScreenScaler.setScaledLayout(channelGrid, 1806, ViewGroup.LayoutParams.WRAP_CONTENT, 75, 102);
        ScreenScaler.setScaledLayout(emptyImage, 360, 371, 780, 355);
        // showChannelData fills this adapter, while showChannelsData swaps a new
        // LiveChannelStarTVAdapter into the grid.
        channelAdapter = new LiveChannelAdapter();
        channelGrid.setAdapter(channelAdapter);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra leaves synthesis null, so catid stays null and matches none of the
            // fixed ids below.
            synthesis = (MainLiveData.Synthesis) intent.getSerializableExtra("synthesis");
            isLocal = intent.getBooleanExtra("isLocal", false);
            if (synthesis != null) {
                catid = synthesis.getCatid();
            }

            // This category shows no channels here: it opens ShoppingActivity with the catid and
            // URL, then finishes so Back returns to the caller.
            if ("2248".equals(catid)) {
                Intent intent1 = new Intent(this, ShoppingActivity.class);
                intent1.putExtra("catid", catid);
                if (synthesis != null) {
                    intent1.putExtra("url", synthesis.getUrl());
                }
                startActivity(intent1);
                this.finish();
            } else if ("2109".equals(catid) || "2108".equals(catid) || "2286".equals(catid) || "2285".equals(catid) || "2287".equals(catid) || "2292".equals(catid) || "2299".equals(catid)) {
                useCatId = true;
                refreshChannels();

                if (synthesis != null) {
                    setTitle(synthesis.getCatname());
                }
            } else {
                // The "url" extra comes first and the synthesis URL is the fallback; if both are
                // empty nothing is requested and no loading view appears.
                url = intent.getStringExtra("url");
                if (TextUtils.isEmpty(url) && synthesis != null) {
                    url = synthesis.getUrl();
                }

                if (!TextUtils.isEmpty(url)) {
                    // catid is everything after "catid=" up to the end of the string, e.g.
                    // "...list?catid=6" gives "6"; any parameters after it stay part of the value.
                    catid = url.substring(url.indexOf("catid=") + "catid=".length());
                    // Two ids get fixed localized titles, others take the category name, and with
                    // no synthesis the load runs with no title.
                    if ("4".equals(catid)) {
                        loadByTitle(getString(R.string.tv_hot_channels));
                    } else if ("6".equals(catid)) {
                        loadByTitle(getString(R.string.tv_news_channels));
                    } else {
                        if (synthesis != null) {
                            loadByTitle(synthesis.getCatname());
                        } else {
                            useCatId = false;
                            refreshChannels();
                        }
                    }

                    // Local mode replaces the title with the local label and shows the area
                    // selector; onKeyDown relies on this visibility to decide whether MENU opens
                    // the dialog.
                    if (isLocal) {
                        loadByTitle("地方");
                        localSelectView.setVisibility(View.VISIBLE);
                    } else {
                        localSelectView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        channelGrid.setOnChildViewHolderSelectedListener(new ChannelGridListener(this));

        this.localSelectView.setOnFocusChangeListener(new LocalSelectFocusListener(this));

        localSelectView.setOnTouchListener(new LocalSelectTouchListener(this));

        this.localSelectView.setOnClickListener(new LocalSelectClickListener(this));
    }

    private ImageView logoIcon;
    private TextView titleText;
    RelativeLayout localSelectView;
    RelativeLayout errorLayout;
    ImageView arrowIcon;
    private VerticalGridView channelGrid;
    private LoadingView loadingView;
    private ImageView emptyImage;
    private ViewGroup loadingContainer;

    /**
     * Switches to URL loading before refreshing, so the request uses url instead of catid, then
     * shows the given title.
     */
    private void loadByTitle(String title) {
        useCatId = false;
        refreshChannels();
        setTitle(title);
    }

    /**
     * Sets the title and shows the logo; one exact title sets titleFlagged, which is passed to the
     * adapter in showChannelsData and is never cleared.
     */
    private void setTitle(String title) {
        titleText.setText(title);
        logoIcon.setVisibility(View.VISIBLE);

        if ("乐视".equals(title)) {
            titleFlagged = true;
        }
    }

    private boolean titleFlagged;

    /**
     * Adds the loading view first so it shows while the request runs; the show* callbacks remove
     * it.
     */
    final void refreshChannels() {
        loadingView.addToParent(loadingContainer);

        if (useCatId) {
            channelPresenter.loadByCatId(catid);
        } else {
            channelPresenter.loadByUrl(this, url);
        }
    }

    private void hideLoading() {
        loadingView.removeFromParent(loadingContainer);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU opens the area dialog only when the selector is visible, and is consumed either
        // way, so it never reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (localSelectView.getVisibility() == View.VISIBLE) {
                showLocalSelectDialog();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs an analytics event, then returns quietly if no channel data has arrived yet. The first
     * call sizes and centers the dialog with scaled values, shows it and registers this activity
     * for both kinds of selection. Later calls show the same dialog again, still built from the
     * first area list.
     */
    final void showLocalSelectDialog() {
        MobclickAgent.onEvent(this, "click_localtvselect");
        if (channelsData != null) {
            if (localAreaDialog == null) {
                localAreaDialog = new AreaDialog(this, channelsData.getAreslist());
                WindowManager.LayoutParams params = localAreaDialog.getWindow().getAttributes();
                params.y = ScreenScaler.scaleHeight(40);
                params.width = ScreenScaler.scaleWidth(540);
                params.height = ScreenScaler.scaleHeight(810);
                params.gravity = Gravity.CENTER;
                localAreaDialog.getWindow().setAttributes(params);
                localAreaDialog.getWindow().setBackgroundDrawableResource(R.drawable.img_halfbook_selector);
                localAreaDialog.show();
                localAreaDialog.setOnSelectPositionListener((PlaceVerticalScrollView.OnPlaceDialogItemClickListener) this);
                localAreaDialog.setOnDialogItemClickListener((AreaDialog.AreaSelectListener) this);
            } else {
                localAreaDialog.show();
            }
        }
    }

    /**
     * Set in onDestroy; every show* method checks it so late results never touch the views.
     */
    private boolean destroyed;

    @Override
    public void onDestroy() {
        destroyed = true;
        if (localAreaDialog != null) {
            localAreaDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A null result, a null list or an empty list all lead to the empty view. Otherwise the views
     * are restored and a fresh adapter gets the list, the title flag and the local flag.
     */
    public final void showChannelsData(LiveChannelsData channelsData) {
        if (destroyed) {
            return;
        }
        hideLoading();

        if (channelsData == null || channelsData.getStrlist() == null || channelsData.getStrlist().isEmpty()) {
            showEmptyView();
        } else {
            emptyImage.setVisibility(View.GONE);
            logoIcon.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            this.channelsData = channelsData;
            unblockGridFocus();
            channelGrid.setVisibility(View.VISIBLE);
            LiveChannelStarTVAdapter adapter = new LiveChannelStarTVAdapter();
            adapter.setIsLeTV(titleFlagged);
            adapter.setPlace(isLocal);
            adapter.setItems(channelsData.getStrlist());
            channelGrid.setAdapter(adapter);
        }
    }

    private boolean isLocal;

    /**
     * Lets focus enter the grid's children again; it is called only once items are about to be
     * shown.
     */
    private void unblockGridFocus() {
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public final void onUrlSelected(String url) {
        localAreaDialog.dismiss();
        this.url = url;
        refreshChannels();
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes the same area list the dialog was built from; after starting the
        // reload, the area's catid is stored under USER_SELECT_LOCAL_ID.
        localAreaDialog.dismiss();
        LiveChannelsData.ChannelAreaEntity channelAreaEntity = channelsData.getAreslist().get(position);
        this.url = channelAreaEntity.getUrl();
        refreshChannels();

        SaveSet.save(SpUtil.SpKey.USER_SELECT_LOCAL_ID, channelAreaEntity.getCatid());
    }

    /**
     * Updates the adapter made in onCreate in place (catid, category data, items) and then
     * notifies it; a null result or one with no items shows the empty view.
     */
    public final void showChannelData(LiveChannelData channelData) {
        if (destroyed) {
            return;
        }
        hideLoading();
        if (channelData != null) {
            List<LiveChannelItemData> itemDataList = channelData.getItems();

            if (itemDataList != null && !itemDataList.isEmpty()) {
                emptyImage.setVisibility(View.GONE);
                logoIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                unblockGridFocus();
                channelGrid.setVisibility(View.VISIBLE);
                channelAdapter.setCatid(catid);
                channelAdapter.setCatData(channelData.getCat());
                channelAdapter.setItems(itemDataList);
                channelAdapter.notifyDataSetChanged();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * The error layout's second child serves as the retry control; each call gives it a new
     * listener and the focus so the remote can press it at once.
     */
    public final void showErrorView() {
        if (destroyed) {
            return;
        }
        hideLoading();
        errorLayout.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.INVISIBLE);
        hideLoading();
        errorLayout.getChildAt(1).setOnClickListener(new RetryClickListener(this));
        errorLayout.getChildAt(1).requestFocus();
    }

    /**
     * Hides the grid, logo and title and shows the empty image; the showing methods undo this when
     * data arrives.
     */
    public final void showEmptyView() {
        if (destroyed) {
            return;
        }
        hideLoading();
        emptyImage.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.INVISIBLE);
        logoIcon.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }
}
