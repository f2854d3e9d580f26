/*
 * Runs a live shopping screen with a side panel of channels and programs beside a video view.
 * onCreate reads the launch extras, wires views, adapters and listeners, and starts loadLiveList.
 * setLiveData then fills programsByChannel, picks a channel and program (from the channId extra or
 * at random) and schedules playback through ShoppingHandler, which also gets the delayed message
 * 2. channelIndex, lastChannelIndex and programIndex hold the selection and are updated by
 * onChannelKey and onProgramSelected. Two ObjectAnimators slide the panel out and in, and
 * dispatchKeyEvent routes D-pad, OK and BACK keys among the lists and animators.
 */
package com.tv.wellavex.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.customView.leanback.googlebase.GridViewBase;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shopping.adapter.ChannelListAdapter;
import com.tv.wellavex.ui.shopping.adapter.ProgramListAdapter;
import com.tv.wellavex.ui.shopping.adapter.ShoppingChannelListener;
import com.tv.wellavex.ui.shopping.view.ShoppingPlayListener;
import com.tv.wellavex.ui.shopping.view.ShoppingVideoView;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import com.tv.wellavex.widget.ErrorLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ShoppingActivity extends BaseActivity
        implements OnChildSelectedListener, ShoppingChannelListener, ShoppingPlayListener {
    ShoppingHandler handler;
    DalsariaRecyclerView channelList;
    private DalsariaRecyclerView programList;
    private RelativeLayout contentLayout;
    private View placeholderView;

    ShoppingVideoView videoView;
    private RelativeLayout sidePanel;
    private ImageView posterView;

    private LoadingView loadingView;
    private ErrorLayout errorLayout;

    private LiveListRequester dataRequester;
    ChannelListAdapter channelAdapter;
    ProgramListAdapter programAdapter;

    /**
     * Keyed by channel position 0..n-1 as filled in populateChannels, so checking index < size()
     * is the same as checking that the key exists.
     */
    SparseArray<List<LiveListProgram>> programsByChannel = new SparseArray<>();
    List<LiveBuyDataItem> liveItems;
    private List<LiveListProgram> currentPrograms;

    private SparseIntArray selectedPrograms = new SparseIntArray();
    boolean atChannelList = true;

    /**
     * Stays -1 until setLiveData picks a channel; after that it follows the channel list's
     * selected position.
     */
    int channelIndex = -1;
    private String catId;
    private String liveUrl;
    private int initialPosition = -1;
    private String channelId = "";
    private String rowId = "";

    /**
     * The channel whose program was last marked selected; onProgramSelected uses it with the old
     * programIndex to clear that mark.
     */
    int lastChannelIndex = -1;
    private int programIndex;
    long lastSelectTime;
    String playUrl;
    int playCount;

    ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Passed to the hide animator before each run: 0 on BACK and on timer resets, 5000 after a
     * program is picked.
     */
    long autoHideDelay;
    private boolean hasUserInteracted;

    /**
     * 上报点播统计
     */
    final void reportPlayCount() {
        // Posts a view-count report with fixed type and aid values plus this device's id.
        Map<String, String> params = new HashMap<>();
        params.put("type", "101");
        params.put("aid", "101");
        new DeviceUtils();
        params.put("deviceid", DeviceUtils.getDeviceId(TV_application.getAppContext()));
        ApiClient2.request("http://stats.example/v2/app/dianbocount/", RequestMethod.POST, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968626);

        // A missing channId extra sets channelId to null, which TextUtils.isEmpty treats like "",
        // so setLiveData then picks a random channel.
        Intent intent = getIntent();
        if (intent != null) {
            catId = intent.getStringExtra("catid");
            liveUrl = intent.getStringExtra("url");
            initialPosition = intent.getIntExtra("position", -1);
            channelId = intent.getStringExtra("channId");
            rowId = intent.getStringExtra("row");
        }

        if (initialPosition >= 0 && !TextUtils.isEmpty(rowId)) {
            com.alibaba.fastjson.b.a.a(rowId, initialPosition);
        }

        this.dataRequester = new LiveListRequester(this);
        handler = new ShoppingHandler(this);

        channelList = (DalsariaRecyclerView) findViewById(R.id.shopping_channel_list);
        programList = (DalsariaRecyclerView) findViewById(R.id.shopping_program_list);
        contentLayout = (RelativeLayout) findViewById(R.id.shopping_content);
        placeholderView = findViewById(R.id.shopping_placeholder);
        videoView = (ShoppingVideoView) findViewById(R.id.shopping_video_view);
        sidePanel = (RelativeLayout) findViewById(R.id.shopping_side_panel);
        posterView = (ImageView) findViewById(R.id.shopping_poster);

        loadingView = new LoadingView(this);
        loadingView.setTextColor(2131558713);
        loadingView.setTextSize(30.0F);
        loadingView.setSpacing(10);
        com.alibaba.fastjson.b.a.a(loadingView, 2131558520);
        errorLayout = (ErrorLayout) findViewById(R.id.shopping_error_layout);
        errorLayout.setVisibility(View.GONE);

        app.autosize.ScaleFacade.scaleWidth(placeholderView, 2, -1, 282, 0, 0, 0);
        app.autosize.ScaleFacade.scaleWidth(sidePanel, 566, -1);
        app.autosize.ScaleFacade.scaleHeight(channelList, 282, -1, 282, 0);
        app.autosize.ScaleFacade.scaleHeight(programList, 282, -1, 284, 0);
        programList.setPadding(app.autosize.ScaleFacade.scaleWidth(20), 0, 0, 0);
        app.autosize.ScaleFacade.scaleWidth(posterView, 1920, 255);

        // populateChannels fills the channel list only once channelAdapter is set, which happens
        // just below.
        loadLiveList();

        channelAdapter = new ChannelListAdapter();
        channelList.setAdapter(channelAdapter);
        programAdapter = new ProgramListAdapter();
        programList.setAdapter(programAdapter);
        programAdapter.setListener(this);
        ((GridViewBase) channelList).setOnChildSelectedListener((OnChildSelectedListener) this);
        videoView.setPlayListener(this);
        if (programAdapter != null) {
            programAdapter.setListener(this);
        }

        ((GridViewBase) programList).setOnChildSelectedListener(new ProgramSelectedListener(this));
        errorLayout.setOnRetryListener(new RetryClickListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        // The panel slides between translationX 0 and -566, its design width set above; the show
        // animator runs the same path in reverse.
        hideAnimator = ObjectAnimator.ofFloat(sidePanel, "translationX", new float[]{0.0F, -566.0F});
        hideAnimator.a(800L);
        hideAnimator.a(new HideAnimatorListener(this));
        showAnimator = ObjectAnimator.ofFloat(sidePanel, "translationX", new float[]{-566.0F, 0.0F});
        showAnimator.a(800L);
        showAnimator.a(new ShowAnimatorListener(this));
    }

    final void loadLiveList() {
        // When this check fails, the error layout takes focus, the panel hides and a message is
        // shown instead of sending a request.
        if (!com.alibaba.fastjson.b.a.a()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.requestFocus();
            sidePanel.setVisibility(View.GONE);
            com.alibaba.fastjson.b.a.e("暂无网络，请检查网络连接");
        } else {
            errorLayout.setVisibility(View.GONE);
            loadingView.show(contentLayout);
            loadingView.setPosition(200, 200, 440);
            // A missing url or requester stops here, and no request is sent.
            if (TextUtils.isEmpty(liveUrl) || dataRequester == null) {
                return;
            }
            LiveListRequester dataRequester = this.dataRequester;
            ApiClient.requestLiveList((Object) "requestLiveListData", liveUrl, catId,
                    (HttpCallback) new LiveListCallback(dataRequester));
        }
    }

    private void showBanner(String url) {
        // An empty url uses INVISIBLE rather than GONE, so the poster keeps its place in the
        // layout.
        if (TextUtils.isEmpty(url)) {
            posterView.setVisibility(View.INVISIBLE);
        } else {
            posterView.setVisibility(View.VISIBLE);
            com.alibaba.fastjson.b.a.b(url, posterView, 0);
        }
    }

    /**
     * 记下播放地址，由 handler 开始播放
     */
    private void scheduleVideo(String url) {
        Message msg = Message.obtain();
        msg.what = 461;
        // playUrl is stored before the message is sent, and onResume reuses it to restart
        // playback.
        playUrl = url;
        handler.sendMessage(msg);
    }

    public final void resetHideTimer() {
        if (handler != null) {
            // Cancels a pending message 2, such as the one setLiveData posts 5 s after data
            // arrives, and zeroes the delay for the next hide.
            handler.removeMessages(2);
            autoHideDelay = 0;
        }
    }

    public final void markUserInteracted() {
        if (!hasUserInteracted) {
            hasUserInteracted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts from the last scheduled url when the video view reports state 16384; onPause
        // pauses only for state 12288.
        if (videoView.isInState(16384)) {
            videoView.startPlayback(playUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isInState(12288)) {
            videoView.pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages 2 and 3 are removed before the player is released, so none is delivered
        // after teardown begins.
        handler.removeMessages(2);
        handler.removeMessages(3);
        resetHideTimer();
        if (videoView != null) {
            videoView.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * Uses autoHideDelay as last set, so callers set the delay before calling this.
     */
    public final void playHideAnimation() {
        if (hideAnimator.f()) {
            hideAnimator.b();
        }
        hideAnimator.c(autoHideDelay);
        hideAnimator.a();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // Only key-down events (action 0) are routed here; key-up events go straight to the
        // default dispatch.
        if (event.getAction() == 0) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (channelList != null && channelList.hasFocus()) {
                        // LEFT and RIGHT both move focus from the channel list to the program list
                        // and flag the current channel as moved. RIGHT also reopens descendant
                        // focus, which disableProgramFocus blocks.
                        markCurrentMoved(true);
                        programList.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (channelList != null && channelList.hasFocus()) {
                        programList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        markCurrentMoved(true);
                        programList.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // While atChannelList is false, OK or center starts the show animator and
                    // consumes the key.
                    if (!atChannelList) {
                        showAnimator.a();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    if (!com.alibaba.fastjson.b.a.a()) {
                        return super.dispatchKeyEvent(event);
                    }
                    // If either animator's f() returns true, BACK is swallowed. Otherwise BACK
                    // hides the panel with delay 0 when at the channel list, or before any channel
                    // key has been pressed. After user interaction it falls through to the default
                    // handling.
                    if (!hideAnimator.f() && !showAnimator.f()) {
                        if (atChannelList) {
                            autoHideDelay = 0;
                            resetHideTimer();
                            playHideAnimation();
                            return true;
                        }
                        if (!hasUserInteracted) {
                            resetHideTimer();
                            autoHideDelay = 0;
                            playHideAnimation();
                            return true;
                        }
                    } else {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            result = super.dispatchKeyEvent(event);
        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    private void markCurrentMoved(boolean moved) {
        // Does nothing when channelIndex is negative or at or past the end of liveItems.
        if (liveItems != null && !liveItems.isEmpty()) {
            if (channelIndex >= 0 && channelIndex < liveItems.size()) {
                // onChannelKey clears every move flag again when the user acts on the channel
                // list.
                liveItems.get(channelIndex).setMove(true);
            }
        }
    }

    @Override
    public final void hideLoading() {
        loadingView.hide(contentLayout);
    }

    public final void setLiveData(List<LiveBuyDataItem> data) {
        liveItems = data;
        sidePanel.setVisibility(View.VISIBLE);
        // Posts message 2 five seconds out; resetHideTimer and onProgramSelected cancel it.
        handler.sendEmptyMessageDelayed(2, 5000);

        List<LiveBuyDataItem> items = liveItems;
        // With no channId the channel is random; otherwise locateChannel searches for it, and if
        // nothing matches, channelIndex and programIndex keep their prior values.
        if (TextUtils.isEmpty(channelId)) {
            channelIndex = new Random()
                    .nextInt(items.size());
        } else {
            locateChannel(items);
        }
        lastChannelIndex = channelIndex;
        populateChannels(liveItems);

        // Example: with 3 channels and channelIndex 1, programsByChannel.get(1) gives that
        // channel's list. programIndex is random only without channId; otherwise it is the
        // position locateChannel found.
        if (programsByChannel != null && channelIndex < programsByChannel.size()) {
            currentPrograms = programsByChannel.get(channelIndex);
            if (currentPrograms != null && !currentPrograms.isEmpty()) {
                if (TextUtils.isEmpty(channelId)) {
                    programIndex = new Random()
                            .nextInt(currentPrograms.size());
                }
                currentPrograms.get(programIndex).setSelect(true);
                // selectedPrograms remembers, per channel, which program was last selected.
                selectedPrograms.put(lastChannelIndex, programIndex);
                programAdapter.setData(currentPrograms);

                LiveListProgram program = currentPrograms.get(programIndex);
                if (program != null) {
                    loadingView.setText(getString(2131230804, new Object[]{program.getName()}));
                    showBanner(program.getBannar());
                    scheduleVideo(program.getPlay_url());
                }
            }
        }
    }

    /**
     * 按传入的 channId 找出所在频道和节目的位置
     */
    private void locateChannel(List<LiveBuyDataItem> items) {
        // Scans channels in order, and each channel's program list in order, stopping at the first
        // program whose id equals channelId. For example, a match at the third program of the
        // second channel sets channelIndex 1 and programIndex 2; null channel items are skipped.
        int i = 0;
        while (i < items.size()) {
            int j;
            LiveBuyDataItem item = items.get(i);
            if (item != null) {
                j = 0;
                while (j < item.getZhibo().size()) {
                    if (item.getZhibo().get(j).getId().equals(channelId)) {
                        channelIndex = i;
                        programIndex = j;
                        return;
                    }
                    j++;
                }
            }
            i++;
        }
    }

    private void populateChannels(List<LiveBuyDataItem> data) {
        if (data != null && !data.isEmpty() && channelAdapter != null) {
            for (int i = 0; i < data.size(); i++) {
                programsByChannel.put(i, data.get(i).getZhibo());
            }

            app.autosize.ScaleFacade.scaleWidth(channelList, 282, -1);
            // The top padding centers the list on a 1080-unit height with 144 units per row. 5
            // channels take 720, so the padding is (1080 - 720) / 2 = 180; 8 channels need 1152,
            // which is over 1080, so it is 0.
            channelList.setPadding(app.autosize.ScaleFacade.scaleWidth(20), app.autosize.ScaleFacade.scaleHeight((144 * data.size() > 1080) ?
                    0 : (1080 - 144 * data.size()) / 2), 0, 0);
            channelAdapter.setData(data);
            channelAdapter.notifyDataSetChanged();
            channelList.setSelectedPosition(channelIndex, 0);
        }
    }

    /**
     * Ends in the same layout state as the failed check in loadLiveList, except that the loading
     * view is also hidden here.
     */
    public final void showError() {
        loadingView.hide(contentLayout);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.requestFocus();
        sidePanel.setVisibility(View.GONE);
    }

    @Override
    public final boolean onChannelKey(KeyEvent event) {
        // Acts on key-up only, and only when b() returns false; the method returns false in every
        // case.
        if (event.getAction() == KeyEvent.ACTION_UP && !com.alibaba.fastjson.b.a.b()) {
            resetHideTimer();
            markUserInteracted();
            channelIndex = channelList.getSelectedPosition();
            currentPrograms = programsByChannel.get(channelIndex);
            if (liveItems != null && !liveItems.isEmpty()) {
                for (LiveBuyDataItem item : liveItems) {
                    item.setMove(false);
                }
            }
            if (currentPrograms != null) {
                programAdapter.setData(currentPrograms);
                programAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * The RIGHT key handler in dispatchKeyEvent sets FOCUS_AFTER_DESCENDANTS again, undoing this
     * block.
     */
    public final void disableProgramFocus() {
        programList.setFocusable(false);
        programList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public final void onProgramSelected(int i) {
        autoHideDelay = 0;
        // The old mark is cleared first, while programIndex and lastChannelIndex still point at
        // the previous pick. For example, moving from program 2 of channel 0 to program 4 of
        // channel 1 clears channel 0's program 2 before both indexes move.
        if (programsByChannel != null && programsByChannel.size() > 0) {
            if (lastChannelIndex < programsByChannel.size()) {
                List<LiveListProgram> lastPrograms = programsByChannel.get(lastChannelIndex);
                if (lastPrograms != null && !lastPrograms.isEmpty() && programIndex < lastPrograms.size()) {
                    LiveListProgram lastSelected = lastPrograms.get(programIndex);
                    if (lastSelected != null) {
                        lastSelected.setSelect(false);
                    }
                }
            }
        }
        if (lastChannelIndex != channelIndex) {
            lastChannelIndex = channelIndex;
        }

        programIndex = i;
        lastSelectTime = System.currentTimeMillis();
        handler.removeMessages(2);
        if (programsByChannel != null && programsByChannel.size() > 0 && channelIndex < programsByChannel.size()) {
            currentPrograms = programsByChannel.get(channelIndex);
            if (currentPrograms != null && !currentPrograms.isEmpty() && i < currentPrograms.size()) {
                LiveListProgram selected = currentPrograms.get(i);
                currentPrograms.get(i).setSelect(true);
                programAdapter.notifyDataSetChanged();
                selectedPrograms.put(channelIndex, i);
                if (selected != null) {
                    showBanner(selected.getBannar());
                    // A program already playing is not restarted. Otherwise the playing flag is
                    // cleared on every program in every channel, so only the new one carries it,
                    // and playback is scheduled.
                    if (!selected.isPlaying) {
                        loadingView.show(contentLayout);
                        loadingView.setPosition(200, 200, 440);
                        loadingView
                                .setText(getString(2131230804, new Object[]{selected.getName()}));
                        int k = 0;
                        while (k < programsByChannel.size()) {
                            List<LiveListProgram> programs = programsByChannel.get(k);
                            if (programs != null && !programs.isEmpty()) {
                                for (LiveListProgram program : programs) {
                                    program.isPlaying = false;
                                }
                                k++;
                            } else {
                                k++;
                            }
                        }
                        selected.isPlaying = true;
                        scheduleVideo(selected.getPlay_url());
                    }
                    // After any valid pick, autoHideDelay is 5000 when playHideAnimation runs,
                    // unlike the 0 used by BACK.
                    autoHideDelay = 5000;
                    playHideAnimation();
                }
            }
        }
    }
}
