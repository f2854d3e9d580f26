/*
 * Runs a TV live-shopping screen: a video player with a sliding side panel that holds a channel
 * menu and the selected channel's program list. onCreate reads the intent extras, builds the views
 * and asks ShoppingPresenter for data. onDataLoaded then picks a starting channel, fills the menu,
 * plays a program and builds a flat list of every program for up and down cycling. Playback always
 * goes through ActivityHandler messages that read the shared playUrl field. The panel slides in
 * and out through two ObjectAnimators, with a delayed message driving auto-hide. Key events switch
 * channels, programs and focus.
 */
package com.tv.wellavex.ui.live.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.adapter.LiveListAdapter;
import com.tv.wellavex.ui.live.shopping.adapter.LiveMenuAdapter;
import com.tv.wellavex.ui.live.shopping.view.ShoppingVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import android.animation.ObjectAnimator;
import app.util.ClickThrottle;
import app.install3.DeviceIdUtil;
import unnamed.ErrorLayoutListener;
import unnamed.HideAnimListener;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import unnamed.ListKeyListener;
import net.calnovan.NetworkUtil;
import unnamed.PlayerClickListener;
import app.net.StatisticsApi;
import unnamed.ShoppingPresenter;
import unnamed.ShowAnimListener;
import unnamed.StatisticsManager;
import app.util.ToastUtil;
import app.util.view.BackgroundUtil;

/**
 * Serves as the player's listener (onPlaying), as the menu list's key interceptor
 * (onInterceptKeyEvent) and as the program list's click listener (onItemClick).
 */
public class ShoppingActivity extends BaseActivity implements ShoppingVideoView.OnShoppingVideoViewListener,
        BaseGridView.OnKeyInterceptListener, LiveListAdapter.OnItemClickListener {

    public DalsariaRecyclerView menuRecyclerView;
    public DalsariaRecyclerView listRecyclerView;
    public RelativeLayout playerContainer;
    public ShoppingVideoView videoView;
    public View coverView;
    public RelativeLayout sidePanel;
    public ImageView bannerView;
    public ShoppingPresenter presenter;
    /**
     * Passed together with sourceUrl to presenter.requestShoppingData.
     */
    public String catId;
    /**
     * When empty, loadData sends no request, so the loading view stays on the player.
     */
    public String sourceUrl;
    public LoadingView loadingView;
    /**
     * Carries message 2 (hide the panel now), message 3 (hide after inactivity) and message 461
     * (start playing playUrl).
     */
    public ActivityHandler handler;
    public ErrorView errorView;
    public LiveMenuAdapter menuAdapter;
    public LiveListAdapter listAdapter;
    /**
     * Every channel's programs in channel order. It stays null until the first showProgram in
     * onDataLoaded has run, and showProgram uses that null to pick a random program only on the
     * first load.
     */
    public List<LiveListProgram> allPrograms;
    /**
     * Program list of the channel last shown in the list view; it may differ from the playing
     * channel while browsing the menu.
     */
    public List<LiveListProgram> currentPrograms;
    /**
     * Channel items from the last onDataLoaded; index i here matches key i in programsByChannel.
     */
    public List<LiveBuyDataItem> buyItems;
    /**
     * Written by playVideo before message 461 is posted and read only when that message is
     * handled, so a later playVideo call before delivery replaces the url.
     */
    public String playUrl;
    /**
     * When above 0 as message 461 is handled, the player seeks there and the value is reset to 0.
     */
    public int seekToPos;
    public ObjectAnimator showAnim;
    public ObjectAnimator hideAnim;
    /**
     * Milliseconds for both the show and the hide slide.
     */
    public final long animDuration = 800;
    /**
     * Start delay for hideAnim. onItemClick sets it to 5000 so the panel stays up five seconds
     * after a pick; cancelAutoHide and most other paths set it back to 0.
     */
    public long hideDelay;
    /**
     * Becomes true on the first released key in the menu and is never cleared here; BACK outside
     * player mode hides the panel only while it is false.
     */
    public boolean menuShown;
    public LiveListProgram currentProgram;
    public int selectedIndex = -1;
    /**
     * key：channel index  value：channel program list
     */
    public SparseArray<List<LiveListProgram>> programsByChannel = new SparseArray<>();

    /**
     * Position of the playing program inside the playing channel's list. showProgram,
     * clearSelection and onItemClick all read or write it, so it must change only after
     * clearSelection has used the old value.
     */
    public int programIndex;
    /**
     * key：channel index  value：selected program position
     */
    public SparseIntArray selectedIndexMap = new SparseIntArray();
    /**
     * While false, DPAD up and down cycle programs and center or enter slides the panel in; while
     * true those keys get default handling.
     */
    public boolean inPlayerMode = true;
    /**
     * Set on each list click; message 3 compares the current time against it.
     */
    public long lastSwitchTime;
    /**
     * Channel highlighted in the menu, taken from the menu selection on key release; -1 until a
     * channel is chosen.
     */
    public int channelIndex = -1;
    public int initialPosition = -1;
    public String channelId = "";
    public String rowKey = "";
    /**
     * Channel whose program is playing; clearSelection uses it to find the program to unmark.
     */
    public int playingChannelIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before loadData, which uses errorView, loadingView and sidePanel;
        // both animators also need sidePanel, so they are built after initViews.
        super.onCreate(savedInstanceState);
        setContentView(2131427401);
        Intent intent = getIntent();
        if (intent != null) {
            catId = intent.getStringExtra("catid");
            sourceUrl = intent.getStringExtra("url");
            initialPosition = intent.getIntExtra("position", -1);
            // Program id to start on; locateChannelById searches for it, and when it is empty a
            // random channel and program are chosen.
            channelId = intent.getStringExtra("channId");
            rowKey = intent.getStringExtra("row");
        }
        presenter = new ShoppingPresenter(this);
        handler = new ActivityHandler(this);
        initViews();
        onLayoutReady();
        loadData();
        initAdapters();
        bindListeners();
        initHideAnim();
        initShowAnim();
    }

    public final void initViews() {
        menuRecyclerView = (DalsariaRecyclerView) findViewById(R.id.menu_rv);
        listRecyclerView = (DalsariaRecyclerView) findViewById(R.id.list_rv);
        playerContainer = (RelativeLayout) findViewById(R.id.rl_player);
        coverView = findViewById(R.id.cover_view);
        videoView = (ShoppingVideoView) findViewById(R.id.live_shopping_player);
        sidePanel = (RelativeLayout) findViewById(R.id.live_shopping_side_panel);
        bannerView = (ImageView) findViewById(R.id.banner_iv);
        // The loading view comes from code, not from the layout; loadData and playRequestedProgram
        // attach it to playerContainer, while onPlaying and showError detach it.
        loadingView = new LoadingView(this);
        loadingView.setTextColor(com.ixraren.ottplayer.R.color.white);
        loadingView.setTextSize(30);
        loadingView.setTextMarginTop(10);
        BackgroundUtil.setBackgroundColor(loadingView, R.color.live_shopping_loading_bg);
        errorView = (ErrorView) findViewById(R.id.error_view);
        errorView.setVisibility(View.GONE);
    }

    public final void onLayoutReady() {
        // Sizes are in design pixels that ScreenScaler scales to the screen. The side panel width
        // of 566 is also the distance both animators slide it.
        ScreenScaler.setScaledLayout(coverView, 2, -1, 282, 0, 0, 0);
        ScreenScaler.setLayoutSize(sidePanel, 566, -1);
        ScreenScaler.setScaledLayout(menuRecyclerView, 282, -1, 282, 0);
        ScreenScaler.setScaledLayout(listRecyclerView, 282, -1, 284, 0);
        listRecyclerView.setPadding(ScreenScaler.scaleWidth(20), 0, 0, 0);
        ScreenScaler.setLayoutSize(bannerView, 1920, 255);
    }

    public void initData() {
    }

    /**
     * Without network, the error view takes focus, the panel is hidden, a toast is shown and
     * nothing is requested. Otherwise a loading overlay covers the player and the request starts.
     * The result comes back through the public onDataLoaded or showError.
     */
    public final void loadData() {
        if (!NetworkUtil.isNetworkAvailable()) {
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocus();
            sidePanel.setVisibility(View.GONE);
            ToastUtil.showToast("\u6682\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
            return;
        }
        errorView.setVisibility(View.GONE);
        loadingView.addToParent(playerContainer);
        loadingView.setLoadingIvParams(200, 200, 440);
        if (!TextUtils.isEmpty(sourceUrl)) {
            if (presenter != null) {
                presenter.requestShoppingData(sourceUrl, catId);
            }
        }
    }

    public final void initAdapters() {
        menuAdapter = new LiveMenuAdapter();
        menuRecyclerView.setAdapter(menuAdapter);
        listAdapter = new LiveListAdapter();
        listRecyclerView.setAdapter(listAdapter);
        listAdapter.setOnAdapterItemViewClickListener(this);
    }

    /**
     * The list click listener is also set in initAdapters; setting it again only replaces it with
     * the same object.
     */
    public final void bindListeners() {
        menuRecyclerView.setOnKeyInterceptListener(this);
        videoView.setOnShoppingVideoViewListener(this);
        if (listAdapter != null) {
            listAdapter.setOnAdapterItemViewClickListener(this);
        }
        listRecyclerView.setOnKeyInterceptListener(new ListKeyListener(this));
        errorView.setErrorLayoutListener(new ErrorLayoutListener(this));
        videoView.setOnClickListener(new PlayerClickListener(this));
    }

    /**
     * Replaces the loading overlay with the focused error view; loadData, reachable through
     * reloadData, is the way back.
     */
    public void showError() {
        loadingView.removeFromParent(playerContainer);
        errorView.setVisibility(View.VISIBLE);
        errorView.requestFocus();
        sidePanel.setVisibility(View.GONE);
    }

    public void initShowAnim() {
        // Slides the panel from fully off-screen left (-566) to its resting place.
        showAnim = ObjectAnimator.ofFloat(sidePanel, "translationX", new float[]{-566f, 0f});
        showAnim.setDuration(animDuration);
        showAnim.addListener(new ShowAnimListener(this));
    }

    public void initHideAnim() {
        hideAnim = ObjectAnimator.ofFloat(sidePanel, "translationX", new float[]{0f, -566f});
        hideAnim.setDuration(animDuration);
        hideAnim.addListener(new HideAnimListener(this));
    }

    /**
     * Acts only on key release and skips throttled presses. It stops auto-hide, takes the menu's
     * selected position as channelIndex and shows that channel's programs in the list. Returning
     * false lets the menu still handle the key normally.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (!ClickThrottle.isTooFrequent()) {
                cancelAutoHide();
                markMenuShown();
                channelIndex = menuRecyclerView.getSelectedPosition();
                currentPrograms = programsByChannel.get(channelIndex);
                clearMoves();
                if (currentPrograms != null) {
                    listAdapter.setPrograms(currentPrograms);
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        return false;
    }

    public void markMenuShown() {
        if (!menuShown) {
            menuShown = true;
        }

    }

    public final void showProgram() {
        // channelIndex can still be -1 here. SparseArray.get returns null for a missing key, so
        // nothing is shown in that case. With an empty channelId a random program of the channel
        // is picked on the first load, before allPrograms is built; otherwise programIndex is kept
        // as set by locateChannelById or locateCurrentProgram.
        if (programsByChannel != null && channelIndex < programsByChannel.size()) {
            // Example: channelIndex 2 and programIndex 1 mark program 1 of channel 2 selected,
            // store {2:1} in selectedIndexMap and play its url.
            currentPrograms = programsByChannel.get(channelIndex);
            if (currentPrograms != null && !currentPrograms.isEmpty()) {
                if (TextUtils.isEmpty(channelId) && allPrograms == null) {
                    programIndex = new Random().nextInt(currentPrograms.size());
                }
                playingChannelIndex = channelIndex;
                currentPrograms.get(programIndex).setSelect(true);
                selectedIndexMap.put(playingChannelIndex, programIndex);
                listAdapter.setPrograms(currentPrograms);
                currentProgram = currentPrograms.get(programIndex);
                if (currentProgram != null) {
                    loadingView.setText(getString(2131689635,
                            currentProgram.getName()));
                    loadBanner(currentProgram.getBannar());
                    playVideo(currentProgram.getPlay_url());
                }
            }
        }
    }

    /**
     * Must run before programIndex or playingChannelIndex change; otherwise the old program keeps
     * its selected flag and stays highlighted. Each index is bounds-checked, so out-of-range
     * values do nothing.
     */
    public final void clearSelection() {
        if (programsByChannel != null && programsByChannel.size() > 0 && playingChannelIndex < programsByChannel.size()) {
            List<LiveListProgram> programs = programsByChannel.get(playingChannelIndex);
            if (programs != null && !programs.isEmpty() && programIndex < programs.size()) {
                LiveListProgram liveListProgram = programs.get(programIndex);
                if (liveListProgram != null) {
                    liveListProgram.setSelect(false);
                }
            }
        }
    }

    public final void scheduleAutoHide() {
        // Message 2 hides the panel with no delay once five seconds pass without cancelAutoHide.
        long delay = 5000;
        handler.sendEmptyMessageDelayed(2, delay);
    }

    public void startHideAnim() {
        // Cancelling first lets a new start delay take effect even if a hide is already running.
        if (hideAnim.isRunning()) {
            hideAnim.cancel();
        }
        hideAnim.setStartDelay(hideDelay);
        hideAnim.start();
    }

    /**
     * Clears the move flag on every channel item, before the list is refilled for a new channel.
     */
    public final void clearMoves() {
        if (buyItems != null && !buyItems.isEmpty()) {
            for (LiveBuyDataItem item : buyItems) {
                item.setMove(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending hide messages are removed so the handler does not animate views after destroy;
        // the player is released afterward.
        cancelPendingMessages();
        cancelAutoHide();
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * Called on any menu key or BACK so a scheduled auto-hide cannot slide the panel away while it
     * is being used.
     */
    public void cancelAutoHide() {
        if (handler != null) {
            handler.removeMessages(2);
            hideDelay = 0;
        }
    }

    public void enableListFocus() {
        // Lets list items take focus again after disableListFocus blocked them.
        listRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    public void disableListFocus() {
        listRecyclerView.setFocusable(false);
        listRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void loadBanner(String url) {
        if (TextUtils.isEmpty(url)) {
            // INVISIBLE, not GONE, so the banner keeps its layout space when a program has no
            // banner.
            bannerView.setVisibility(View.INVISIBLE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(url, bannerView, 0);
        }
    }

    public void cancelPendingMessages() {
        handler.removeMessages(2);
        handler.removeMessages(3);
    }

    public void playVideo(String url) {
        // Posting the message instead of playing here means several calls in a row can collapse,
        // since the handler drops any queued 461 when it handles one.
        Message message = Message.obtain();
        message.what = 461;
        playUrl = url;
        handler.sendMessage(message);
    }

    public final void setCurrentItemMove(boolean move) {
        // channelIndex indexes buyItems directly; -1 or any out-of-range value is ignored.
        if (buyItems != null && !buyItems.isEmpty() && channelIndex >= 0 && channelIndex < buyItems.size()) {
            buyItems.get(channelIndex).setMove(move);
        }
    }

    /**
     * Finds the current program in allPrograms by id and steps back one, wrapping: with 5 programs
     * and the current one at 0, index 4 is chosen. It then starts playback, finds the new channel
     * and position, and showProgram updates the list and highlight.
     */
    public final void selectPrevProgram() {
        clearSelection();
        for (int i = 0; i < allPrograms.size(); i++) {
            if (allPrograms.get(i).getId() == null) {
                currentProgram = allPrograms.get(0);
            }
            if (currentProgram != null && allPrograms.get(i).getId().equals(currentProgram.getId())) {
                if (i == 0) {
                    currentProgram = allPrograms.get(allPrograms.size() - 1);
                } else {
                    currentProgram = allPrograms.get(i - 1);
                }
                break;
            }
        }
        // playRequestedProgram and showProgram each post message 461; a second copy still queued
        // is dropped by the handler.
        playRequestedProgram();
        locateCurrentProgram();
        showProgram();
    }

    /**
     * Same search as selectPrevProgram but steps forward, wrapping the last program back to 0:
     * with 5 programs, index 4 goes to 0 and index 2 to 3.
     */
    public final void selectNextProgram() {
        clearSelection();
        for (int i = 0; i < allPrograms.size(); i++) {
            if (allPrograms.get(i).getId() == null) {
                currentProgram = allPrograms.get(0);
            }
            if (allPrograms.get(i).getId().equals(currentProgram.getId())) {
                if (i == allPrograms.size() - 1) {
                    currentProgram = allPrograms.get(0);
                } else {
                    currentProgram = allPrograms.get(i + 1);
                }
                break;
            }
        }
        playRequestedProgram();
        locateCurrentProgram();
        showProgram();
    }

    /**
     * Sets channelIndex and programIndex to the first channel and position whose program id
     * matches currentProgram; when nothing matches, both keep their old values.
     */
    public final void locateCurrentProgram() {
        for (int i = 0; i < buyItems.size(); i++) {
            LiveBuyDataItem item = buyItems.get(i);
            if (item != null) {
                for (int j = 0; j < item.getZhibo().size(); j++) {
                    if (item.getZhibo().get(j).getId().equals(currentProgram.getId())) {
                        channelIndex = i;
                        programIndex = j;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onPlaying() {
        // The player reports it is playing, so the loading overlay is taken off.
        loadingView.removeFromParent(playerContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only from the clear playing state; onResume then restarts from paused with the
        // stored playUrl.
        if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            videoView.playOrResume(playUrl);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; every key that is not swallowed goes on to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (!inPlayerMode) {
                        selectPrevProgram();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (!inPlayerMode) {
                        showAnim.start();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (!inPlayerMode) {
                        selectNextProgram();
                        return true;
                    }
                    break;
                // RIGHT and LEFT both move focus from the menu to the list; only RIGHT first
                // re-enables focus on the list's children.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (menuRecyclerView != null && menuRecyclerView.hasFocus()) {
                        enableListFocus();
                        setCurrentItemMove(true);
                        listRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (menuRecyclerView != null && menuRecyclerView.hasFocus()) {
                        setCurrentItemMove(true);
                        listRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                // Without network BACK gets default handling. While a slide is running it is
                // swallowed. In player mode, or outside it before the menu was used, the panel
                // hides at once; otherwise it falls through to default handling.
                case KeyEvent.KEYCODE_BACK:
                    if (!NetworkUtil.isNetworkAvailable()) {
                        return super.dispatchKeyEvent(event);
                    }
                    if (hideAnim.isRunning() || showAnim.isRunning()) {
                        return true;
                    }
                    if (inPlayerMode) {
                        hideDelay = 0;
                        cancelAutoHide();
                        startHideAnim();
                        return true;
                    } else if (!menuShown) {
                        cancelAutoHide();
                        hideDelay = 0;
                        startHideAnim();
                        return true;
                    }
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Null channels are skipped. Example: channels holding 2 and 3 programs give allPrograms
     * indices 0-1 for the first and 2-4 for the second.
     */
    public final void buildAllPrograms(List<LiveBuyDataItem> datas) {
        allPrograms = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            LiveBuyDataItem buyItem = datas.get(i);
            if (buyItem != null) {
                for (int j = 0; j < buyItem.getZhibo().size(); j++) {
                    LiveListProgram listProgram = buyItem.getZhibo().get(j);
                    allPrograms.add(listProgram);
                }
            }
        }
    }

    /**
     * Sets channelIndex and programIndex from the first program whose id equals channelId; with no
     * match, channelIndex stays -1 and nothing is shown.
     */
    public final void locateChannelById(List<LiveBuyDataItem> datas) {
        for (int i = 0; i < datas.size(); i++) {
            LiveBuyDataItem buyItem = datas.get(i);
            if (buyItem != null) {
                for (int j = 0; j < buyItem.getZhibo().size(); j++) {
                    LiveListProgram program = buyItem.getZhibo().get(j);
                    if (program.getId().equals(channelId)) {
                        channelIndex = i;
                        programIndex = j;
                        return;
                    }
                }
            }
        }
    }

    public final void chooseInitialChannel(List<LiveBuyDataItem> datas) {
        if (TextUtils.isEmpty(channelId)) {
            // Picks any channel from 0 to datas.size()-1.
            channelIndex = new Random().nextInt(datas.size());
        } else {
            locateChannelById(datas);
        }
    }

    /**
     * Order matters: the channel is chosen before showChannels selects it in the menu,
     * showChannels fills programsByChannel before showProgram reads it, and buildAllPrograms runs
     * last so allPrograms is still null during this first showProgram.
     */
    public void onDataLoaded(List<LiveBuyDataItem> datas) {
        buyItems = datas;
        sidePanel.setVisibility(View.VISIBLE);
        scheduleAutoHide();
        chooseInitialChannel(buyItems);
        playingChannelIndex = channelIndex;
        showChannels(buyItems);
        showProgram();
        buildAllPrograms(buyItems);
    }

    public final void showChannels(List<LiveBuyDataItem> datas) {
        if (datas != null && !datas.isEmpty() && menuAdapter != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Keys run 0 to size-1 with no gaps, which resetPlayingFlags relies on when it
                // walks keys by count.
                programsByChannel.put(i, datas.get(i).getZhibo());
            }
            ScreenScaler.setLayoutSize(menuRecyclerView, 282, -1);
            // Centres short menus vertically on a 1080-high design: 5 channels take 720, so the
            // top padding is (1080-720)/2 = 180; 8 channels take 1152, which is over 1080, so the
            // padding is 0.
            menuRecyclerView.setPadding(ScreenScaler.scaleWidth(20), ScreenScaler.scaleHeight(
                    datas.size() * 144 > 1080 ? 0 : (1080 - datas.size() * 144) / 2), 0, 0);
            menuAdapter.setMenuItems(datas);
            menuAdapter.notifyDataSetChanged();
            menuRecyclerView.setSelection(channelIndex, 0);
        }
    }

    @Override
    public void onItemClick(int position) {
        hideDelay = 0;
        clearSelection();
        if (playingChannelIndex != channelIndex) {
            playingChannelIndex = channelIndex;
        }
        programIndex = position;
        lastSwitchTime = System.currentTimeMillis();
        handler.removeMessages(2);
        if (programsByChannel != null && programsByChannel.size() > 0 && channelIndex < programsByChannel.size()) {
            currentPrograms = programsByChannel.get(channelIndex);
            if (currentPrograms != null && !currentPrograms.isEmpty() && position < currentPrograms.size()) {
                currentProgram = currentPrograms.get(position);
                selectedIndex = position;
                currentPrograms.get(position).setSelect(true);
                listAdapter.notifyDataSetChanged();
                selectedIndexMap.put(channelIndex, position);
                if (currentProgram != null) {
                    playRequestedProgram();
                    hideDelay = 5000;
                    startHideAnim();
                }
            }
        }
    }

    /**
     * The isPlaying flag keeps a click on the program already playing from restarting it.
     * resetPlayingFlags clears the flag on every channel, so only the new program carries it.
     */
    public void playRequestedProgram() {
        loadBanner(currentProgram.getBannar());
        if (!currentProgram.isPlaying) {
            loadingView.addToParent(playerContainer);
            loadingView.setLoadingIvParams(200, 200, 440);
            loadingView.setText(getString(2131689635, currentProgram.getName()));
            resetPlayingFlags();
            currentProgram.isPlaying = true;
            playVideo(currentProgram.getPlay_url());
        }
    }

    public final void resetPlayingFlags() {
        // Walks keys 0 to size-1, which matches the consecutive keys that showChannels stores.
        for (int i = 0; i < programsByChannel.size(); i++) {
            List<LiveListProgram> programs = programsByChannel.get(i);
            if (programs != null && !programs.isEmpty()) {
                for (LiveListProgram program : programs) {
                    program.isPlaying = false;
                }
            }
        }
    }

    /***
     * 统计代码
     */
    public final void sendStatistics() {
        // Sends fixed type and aid values with this device's id; the handler calls this after
        // every playback start.
        Map<String, String> infos = new HashMap<>();
        infos.put("type", "101");
        infos.put("aid", "101");
        infos.put("deviceid", new DeviceIdUtil().getDeviceId(TV_application.getInstance()));
        StatisticsApi.sendRequest(URLs.SHORT_VIDEO_STATISTICAL_URL, RequestMethod.POST, infos);
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<ShoppingActivity> activityRef;

        public ActivityHandler(ShoppingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            ShoppingActivity activity = activityRef.get();
            switch (message.what) {
                // hide the side panel right away
                case 2:
                    activity.hideDelay = 0;
                    activity.startHideAnim();
                    break;
                // hide the side panel once the last switch is more than five seconds ago, else check again
                case 3:
                    long delay = 5000;
                    // Example: a click 3 s ago reposts the check for one second later; once more
                    // than 5 s have passed, the panel hides, but only in player mode.
                    if ((System.currentTimeMillis() - ShoppingActivity.getLastSwitchTime(activity)) > delay) {
                        if (ShoppingActivity.isInPlayerMode(activity)) {
                            activity.startHideAnim();
                        }
                    } else {
                        sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                // start playing the current play url
                case 461:
                    // Drops any further queued play requests, so a burst of playVideo calls starts
                    // one stream, using the latest playUrl.
                    removeMessages(461);
                    if (activity != null && ShoppingActivity.getVideoView(activity) != null
                            && !TextUtils.isEmpty(ShoppingActivity.getPlayUrl(activity))) {
                        if (ShoppingActivity.getSeekToPos(activity) > 0) {
                            ShoppingActivity.getVideoView(activity).seekTo(ShoppingActivity.getSeekToPos(activity));
                            ShoppingActivity.setSeekToPos(activity, 0);
                        }
                        // The previous stream is released before the new url starts.
                        ShoppingActivity.getVideoView(activity).release();
                        ShoppingActivity.getVideoView(activity).startPlay(ShoppingActivity.getPlayUrl(activity));
                        StatisticsManager.getInstance().onEvent("APP_gouwu");
                        ShoppingActivity.runSendStatistics(activity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Static accessors let other classes read and write this activity's fields; each setter
     * returns the value it stored.
     */
    public static int getChannelIndex(ShoppingActivity activity) {
        return activity.channelIndex;
    }

    public static void reloadData(ShoppingActivity activity) {
        activity.loadData();
    }

    public static LiveListAdapter getListAdapter(ShoppingActivity activity) {
        return activity.listAdapter;
    }

    public static ShoppingVideoView getVideoView(ShoppingActivity activity) {
        return activity.videoView;
    }

    public static String getPlayUrl(ShoppingActivity activity) {
        return activity.playUrl;
    }

    public static int getSeekToPos(ShoppingActivity activity) {
        return activity.seekToPos;
    }

    public static void runSendStatistics(ShoppingActivity activity) {
        activity.sendStatistics();
    }

    public static long getLastSwitchTime(ShoppingActivity activity) {
        return activity.lastSwitchTime;
    }

    public static ObjectAnimator getShowAnim(ShoppingActivity activity) {
        return activity.showAnim;
    }

    public static ActivityHandler getHandler(ShoppingActivity activity) {
        return activity.handler;
    }

    public static boolean isInPlayerMode(ShoppingActivity activity) {
        return activity.inPlayerMode;
    }

    public static int getPlayingChannelIndex(ShoppingActivity activity) {
        return activity.playingChannelIndex;
    }

    public static List<LiveBuyDataItem> getBuyItems(ShoppingActivity activity) {
        return activity.buyItems;
    }

    public static LiveMenuAdapter getMenuAdapter(ShoppingActivity activity) {
        return activity.menuAdapter;
    }

    public static DalsariaRecyclerView getMenuRecyclerView(ShoppingActivity activity) {
        return activity.menuRecyclerView;
    }

    public static SparseArray<List<LiveListProgram>> getProgramsByChannel(ShoppingActivity activity) {
        return activity.programsByChannel;
    }

    public static int setChannelIndex(ShoppingActivity activity, int channelIndex) {
        return activity.channelIndex = channelIndex;
    }

    public static int setSeekToPos(ShoppingActivity activity, int seekToPos) {
        return activity.seekToPos = seekToPos;
    }

    public static long setHideDelay(ShoppingActivity activity, long hideDelay) {
        return activity.hideDelay = hideDelay;
    }

    public static boolean setInPlayerMode(ShoppingActivity activity, boolean inPlayerMode) {
        return activity.inPlayerMode = inPlayerMode;
    }
}
