/*
 * Channel list screen for one category. Depending on the launch intent it forwards one category id
 * to a shopping screen, loads channels by category id for a fixed set of ids, or loads by a url
 * whose catid parameter chooses the title. ChannelDataLoader fetches the data, and the results
 * come back through onLiveChannels or onLocalChannels, which fill a four-column VerticalGridView
 * or show the empty image. Pages marked local show an area selector, opened by click or the menu
 * key, whose choice reloads channels from a new url.
 */
package com.tv.wellavex.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.b.b;
import com.tv.wellavex.R;
import com.tv.wellavex.dialog.ChannelSelectListener;
import com.tv.wellavex.dialog.LocalSelectDialog;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.LiveChannelsData.ChannelAreaEntity;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.googlebase.GridViewBase;
import com.tv.wellavex.customView.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.channel.adapter.LiveChannelAdapter;
import com.tv.wellavex.ui.channel.adapter.LocalChannelAdapter;
import com.tv.wellavex.ui.channel.loader.ChannelDataLoader;
import com.tv.wellavex.ui.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.shopping.ShoppingActivity;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.widget.AreaSelectListener;

import java.util.List;

public class TvChannelsActivity extends BaseActivity implements ChannelSelectListener, AreaSelectListener {
    RelativeLayout contentLayout;
    RelativeLayout localSelectLayout;
    ImageView localSelectIcon;
    private String url;
    private ImageView titleIcon;
    private TextView titleText;
    private LocalSelectDialog localSelectDialog;
    private boolean isLeTvChannel;
    private boolean isLocal;
    private VerticalGridView gridView;
    private String catId;
    private LiveChannelAdapter liveAdapter;
    private LoadingView loadingHelper;
    private ViewGroup container;
    private ImageView emptyImage;
    private LiveChannelsData localChannels;
    private ChannelDataLoader dataLoader;
    private MainLiveData.Synthesis synthesis;
    /**
     * Decides whether loadChannels calls loadByCatId or loadByUrl. setTitleAndLoad clears it
     * before loading.
     */
    private boolean useCatId = true;

    /**
     * Only the url extra is set, so in onCreate synthesis is null, isLocal is false, and the url
     * branch runs.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * No url extra is set, so the url branch in onCreate falls back to synthesis.getUrl().
     */
    public static void startWithSynthesis(Context context, MainLiveData.Synthesis synthesis, boolean isLocal) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("synthesis", synthesis);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_channels);
        this.dataLoader = new ChannelDataLoader(this);
        this.loadingHelper = new LoadingView(this);
        this.emptyImage = (ImageView) findViewById(R.id.empty_img);
        this.container = (ViewGroup) findViewById(R.id.container);
        this.gridView = (VerticalGridView) findViewById(R.id.grid);
        this.titleIcon = (ImageView) findViewById(R.id.title_icon);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.localSelectLayout = (RelativeLayout) findViewById(R.id.local_select_layout);
        com.alibaba.fastjson.b.a.a(this.localSelectLayout, R.drawable.local_select_new);
        this.contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        this.localSelectIcon = (ImageView) findViewById(R.id.local_select_icon);
        com.alibaba.fastjson.b.a.a((View) this.localSelectIcon, R.drawable.diqu_shezhi);
        com.alibaba.fastjson.b.a.a(this.contentLayout, this);
        this.titleText.setTextColor(-1);
        this.gridView.setFocusable(false);
        // 393216 is FOCUS_BLOCK_DESCENDANTS: grid cells cannot take focus until allowChildFocus
        // runs after data arrives.
        this.gridView.setDescendantFocusability(393216);
        this.gridView.setOffsetX(b.a(-16));
        this.gridView.setOffsetY(b.b(-15));
        this.gridView.setPadding(b.a(15), b.b(15), b.a(15), b.b(15));
        // Drops repeats of the same key that come within 150 ms of the last accepted press, so a
        // held key moves the grid at most about once per 150 ms.
        this.gridView.setKeyRepeatInterval(150);
        this.gridView.setVerticalSpacing(4);
        this.gridView.setHorizontalSpacing(b.a(456));
        // Four columns. The layout manager is replaced only when the check inside initGridLayout
        // passes.
        this.gridView.initGridLayout(this, 4);
        b.a(this.titleIcon, 20, 37, 37, 60, 0, 0);
        b.a(this.titleText, 38.0f);
        b.a(this.titleText, -2, -2, 81, 51, 0, 0);
        b.b(this.localSelectLayout, 242, 110, 1560, 18);
        b.b(this.localSelectIcon, 193, 33, 24, 40);
        b.b(this.gridView, 1806, -2, 75, 102);
        b.b(this.emptyImage, 360, 371, 780, 355);
        this.liveAdapter = new LiveChannelAdapter();
        // The live adapter is in place first. onLocalChannels later swaps in a new
        // LocalChannelAdapter.
        this.gridView.setAdapter(this.liveAdapter);
        Intent i = getIntent();
        if (i != null) {
            this.synthesis = (MainLiveData.Synthesis) i.getSerializableExtra("synthesis");
            this.isLocal = i.getBooleanExtra("isLocal", false);
            if (this.synthesis != null) {
                this.catId = this.synthesis.getCatid();
            }
            // This id forwards to the shopping screen with the catid and url, then finishes, so no
            // channels load here.
            if ("2248".equals(this.catId)) {
                Intent intent = new Intent(this, ShoppingActivity.class);
                intent.putExtra("catid", this.catId);
                if (this.synthesis != null) {
                    intent.putExtra("url", this.synthesis.getUrl());
                }
                startActivity(intent);
                finish();
            } else if ("2109".equals(this.catId) || "2108".equals(this.catId) || "2286".equals(this.catId) || "2285".equals(this.catId) || "2287".equals(this.catId) || "2292".equals(this.catId) || "2299".equals(this.catId)) {
                this.useCatId = true;
                loadChannels();
                if (this.synthesis != null) {
                    setTitle(this.synthesis.getCatname());
                }
            } else {
                // The url extra takes precedence over synthesis.getUrl().
                this.url = i.getStringExtra("url");
                if (TextUtils.isEmpty(this.url) && this.synthesis != null) {
                    this.url = this.synthesis.getUrl();
                }
                // With no url from either source, nothing loads and the loading view is never
                // shown.
                if (!TextUtils.isEmpty(this.url)) {
                    // catId becomes everything after "catid=", so a url ending in catid=4 gives
                    // "4". Without "catid=", indexOf returns -1 and the substring starts at index
                    // 5.
                    this.catId = this.url.substring(this.url.indexOf("catid=") + 6);
                    if ("4".equals(this.catId)) {
                        setTitleAndLoad(getString(R.string.new_weishi));
                    } else if ("6".equals(this.catId)) {
                        setTitleAndLoad(getString(R.string.new_guoji));
                    } else if (this.synthesis != null) {
                        setTitleAndLoad(this.synthesis.getCatname());
                    }
                    // Runs after the title chain, so a local page ends with the title 地方. When a
                    // branch above has already loaded, this makes a second loadChannels call.
                    // Local pages show the area selector (0); other pages hide it but keep its
                    // space (4).
                    if (this.isLocal) {
                        setTitleAndLoad("地方");
                        this.localSelectLayout.setVisibility(0);
                    } else {
                        this.localSelectLayout.setVisibility(4);
                    }
                }
            }
        }
        ((GridViewBase) this.gridView).setOnChildSelectedListener(new ChannelChildSelectedListener(this));
        this.localSelectLayout.setOnFocusChangeListener(new LocalSelectFocusListener(this));
        this.localSelectLayout.setOnTouchListener(new LocalSelectTouchListener(this));
        this.localSelectLayout.setOnClickListener(new LocalSelectClickListener(this));
    }

    private void setTitleAndLoad(String title) {
        this.useCatId = false;
        loadChannels();
        setTitle(title);
    }

    /**
     * The title "乐视" sets a flag that is later passed to LocalChannelAdapter.setLeTvChannel.
     * Nothing in this class sets it back to false.
     */
    private void setTitle(String title) {
        this.titleText.setText(title);
        this.titleIcon.setVisibility(0);
        if ("乐视".equals(title)) {
            this.isLeTvChannel = true;
        }
    }

    final void loadChannels() {
        // The loading view is hidden again by hideLoading in onLocalChannels, onLiveChannels,
        // showRetryView and showEmptyView.
        this.loadingHelper.show(this.container);
        if (this.useCatId) {
            this.dataLoader.loadByCatId(this.catId);
        } else {
            this.dataLoader.loadByUrl(this, this.url);
        }
    }

    private void hideLoading() {
        this.loadingHelper.hide(this.container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key (82) opens the area selector only when that selector is visible, and the
        // key is consumed either way.
        if (keyCode == 82) {
            if (this.localSelectLayout.getVisibility() == 0) {
                showLocalSelect();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showLocalSelect() {
        // Needs data from onLocalChannels; before that, the call does nothing. The dialog is built
        // and configured once, and later calls only show it again.
        if (this.localChannels != null) {
            ClickEventReporter.reset();
            ClickEventReporter.report("click_localtvselect");
            if (this.localSelectDialog == null) {
                this.localSelectDialog = new LocalSelectDialog(this, this.localChannels.getAreslist());
                WindowManager.LayoutParams p = this.localSelectDialog.getWindow().getAttributes();
                p.y = b.b(40);
                p.width = b.a(540);
                p.height = b.b(810);
                // Gravity 17 centres the window, with y as the vertical offset from centre. The
                // listeners are set after the first show.
                p.gravity = 17;
                this.localSelectDialog.getWindow().setAttributes(p);
                this.localSelectDialog.getWindow().setBackgroundDrawableResource(R.drawable.transblack_colorbg);
                this.localSelectDialog.show();
                this.localSelectDialog.setAreaSelectListener(this);
                this.localSelectDialog.setChannelSelectListener(this);
                return;
            }
            this.localSelectDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public final void onLocalChannels(LiveChannelsData channels) {
        hideLoading();
        // Null data, a null strlist or an empty strlist all show the empty view.
        if (channels == null || channels.getStrlist() == null || channels.getStrlist().isEmpty()) {
            showEmptyView();
            return;
        }
        this.emptyImage.setVisibility(8);
        this.titleIcon.setVisibility(0);
        this.titleText.setVisibility(0);
        // Kept so showLocalSelect and onAreaItemSelected can read the area list.
        this.localChannels = channels;
        allowChildFocus();
        this.gridView.setVisibility(0);
        LocalChannelAdapter channelAdapter = new LocalChannelAdapter();
        channelAdapter.setLeTvChannel(this.isLeTvChannel);
        channelAdapter.setLocal(this.isLocal);
        channelAdapter.setData(channels.getStrlist());
        // Each local result installs a new adapter, replacing whichever adapter the grid held.
        this.gridView.setAdapter(channelAdapter);
    }

    private void allowChildFocus() {
        // 262144 is FOCUS_AFTER_DESCENDANTS, which lets grid cells take focus again.
        this.gridView.setDescendantFocusability(262144);
    }

    @Override
    public final void onAreaSelected(String url) {
        this.localSelectDialog.dismiss();
        // Only the url changes; useCatId is kept, so loadChannels loads by url only if the page
        // was already in url mode.
        this.url = url;
        loadChannels();
    }

    @Override
    public final void onAreaItemSelected(int position) {
        this.localSelectDialog.dismiss();
        // position indexes the same area list the dialog was built from. The chosen area's catid
        // is saved under USER_SELECT_LOCAL_ID after the reload starts.
        ChannelAreaEntity areaEntity = (ChannelAreaEntity) this.localChannels.getAreslist().get(position);
        this.url = areaEntity.getUrl();
        loadChannels();
        SaveSet.put(SpUtil.SpKey.USER_SELECT_LOCAL_ID, areaEntity.getCatid());
    }

    public final void onLiveChannels(LiveChannelData channelsData) {
        hideLoading();
        // A null result or an empty item list shows the empty view. Otherwise the live adapter
        // gets the catId, cat and items and redraws.
        if (channelsData != null) {
            List<LiveChannelItemData> list = channelsData.getItems();
            if (list == null || list.isEmpty()) {
                showEmptyView();
                return;
            }
            this.emptyImage.setVisibility(8);
            this.titleIcon.setVisibility(0);
            this.titleText.setVisibility(0);
            allowChildFocus();
            this.gridView.setVisibility(0);
            this.liveAdapter.setCatId(this.catId);
            this.liveAdapter.setCat(channelsData.getCat());
            this.liveAdapter.setData(list);
            this.liveAdapter.notifyDataSetChanged();
            return;
        }
        showEmptyView();
    }

    public final void showRetryView() {
        hideLoading();
        this.contentLayout.setVisibility(0);
        this.gridView.setVisibility(4);
        hideLoading();
        // Child 1 of contentLayout serves as the retry control: it gets a click listener and takes
        // focus.
        this.contentLayout.getChildAt(1).setOnClickListener(new RetryClickListener(this));
        this.contentLayout.getChildAt(1).requestFocus();
    }

    public final void showEmptyView() {
        hideLoading();
        this.emptyImage.setVisibility(0);
        // The grid is hidden with 4 so it keeps its space, while the title views are removed with
        // 8.
        this.gridView.setVisibility(4);
        this.titleIcon.setVisibility(8);
        this.titleText.setVisibility(8);
    }
}
