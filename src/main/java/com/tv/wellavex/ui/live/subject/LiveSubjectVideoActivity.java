/*
 * Shows one live-channel subject as two horizontal rows: channel cards along the bottom and, above
 * them, cards for the selected channel's upcoming programs. onCreate reads the "tid" and "row"
 * extras, reports the visit, builds the views and requests the subject through
 * SubjectDataCallback. Choosing a channel sets selectedIndex and posts a delayed KEY_LOAD_CHANNEL
 * message; the handler calls loadChannels, which either re-renders the list cached in programMap
 * or requests today's and tomorrow's programs under per-index HTTP tags. filterPrograms keeps only
 * programs that start after now, stores them under selectedIndex and rebuilds the program row.
 * dispatchKeyEvent moves focus between the two rows by switching which scroll view is focusable
 * and remembering each row's focused index from the card tags.
 */
package com.tv.wellavex.ui.live.subject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.subject.view.LiveSubjectChannelView;
import com.tv.wellavex.ui.live.subject.view.LiveSubjectTimeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityLauncher;
import app.util.ResourceUtil;
import unnamed.ChannelViewsReadyRunnable;
import unnamed.ContentClickListener;
import com.ixraren.ottplayer.util.DateUtil;
import unnamed.DrawableUtil;
import app.view.holder.ItemViewSet;
import app.util.image.ImageLoader;
import app.data.repository.LiveApi;
import app.net.StatisticsApi;
import app.http.client.HttpClient;
import com.tv.wellavex.api.URLs;
import unnamed.SubjectDataCallback;
import unnamed.TodayProgramCallback;
import unnamed.TomorrowProgramCallback;
import com.tv.wellavex.widget.NoNetworkLayout;
import app.autosize.ScreenScaler;

import java.util.Collections;

public class LiveSubjectVideoActivity extends BaseActivity implements LiveSubjectChannelView.OnFocusSelectPositionListener, LiveSubjectTimeView.OnChannelTimeClickListener, LiveSubjectChannelView.OnUnFocusSelectPositionListener, LiveSubjectChannelView.OnChannelClickListener, LiveSubjectTimeView.OnSubjectFocusSelectPositionListener, LiveSubjectChannelView.OnUpKeyPositionListener, LiveSubjectTimeView.OnSubjectUnFocusSelectPositionListener {

    /**
     * Positions in this list are the same indexes used as programMap keys, HTTP tag suffixes and
     * channel card tags.
     */
    public List<LiveSubjectChannel> channels;
    public LiveSubjectVideoActivity.WeakActivityHandler messageHandler;
    public ViewGroup loadingContainer;
    public ImageView backgroundImage;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public TvHorizontalScrollView timeScrollView;
    public TvHorizontalScrollView channelScrollView;
    public List<LiveSubjectTimeView> timeViews;
    public List<LiveSubjectChannelView> channelViews;
    public View lastFocusedView;
    public RelativeLayout contentLayout;
    public int selectedIndex = 0;
    /**
     * Maps each channel index to its filtered program list; a null value means the list has not
     * been fetched yet.
     */
    public Map<Integer, List<LiveChannel>> programMap = new LinkedHashMap<>();
    /**
     * Joined with a channel index, for example "today3", to form both the request key and the tag
     * that clearCache cancels.
     */
    public String todayTag = "today";
    public String tomorrowTag = "tommory";
    /**
     * Index whose program requests were last started; clearCache cancels them when another channel
     * is picked.
     */
    public int previousIndex = 0;//记录上次选中的index
    public LoadingView loadingView;
    public String subjectId = "";
    public SparseBooleanArray loadedFlags = new SparseBooleanArray();
    /**
     * Set by DPAD_UP on the channel row and cleared by DPAD_DOWN on the program row; when true,
     * renderPrograms moves focus to the first program card.
     */
    public boolean bottomFocused;
    public String rowKey = "";
    public int timeFocusIndex = 0;
    public int channelFocusIndex = 0;
    /**
     * Last position reported as losing focus; onFocusSelectPosition compares it with the new
     * position to tell a left move from a right move.
     */
    public int lastScrollPosition = -1; // 上一次滚动后的位置
    public int scrollOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_subject);
        // Created here so renderPrograms can clear it; channelViews is only created in
        // setupChannelViews.
        timeViews = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Either extra may be absent and leave a null here; reportSubjectVisit's isEmpty check
            // also covers null.
            subjectId = intent.getStringExtra("tid");
            rowKey = intent.getStringExtra("row");
        }
        // The handler holds the activity only weakly, so it can be collected while a delayed
        // message is still queued; the handler then finds null and does nothing.
        messageHandler = new WeakActivityHandler(this);
        // Needs only subjectId, so it can run before the views exist.
        reportSubjectVisit();
        initViews();//初始化控件
        // Must follow initViews because it uses contentLayout and loadingView.
        loadSubject();
    }

    // 加载专题频道，得到频道列表
    public final void loadSubject() {
        // 接口加载专题数据
        contentLayout.setVisibility(View.INVISIBLE);
        // The subject result arrives through SubjectDataCallback, which receives this activity.
        showLoading();
        LiveApi.requestSubject(this, subjectId, new SubjectDataCallback(this));
    }

    // 初始化view
    public final void initViews() {
        // 背景
        backgroundImage = (ImageView) findViewById(R.id.live_subject_background_image);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ScreenScaler.setScaledLayout(backgroundImage, -1, -1, 0, 0, 0, 0);
        // 左箭头
        leftArrow = (ImageView) findViewById(R.id.left_arrow);
        // 右箭头
        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        DrawableUtil.setBackground((View) rightArrow, R.drawable.shape_live_subject_arrow_right);
        // Kept hidden until renderPrograms builds at least eight program cards.
        rightArrow.setVisibility(View.INVISIBLE);
        DrawableUtil.setBackground((View) leftArrow, R.drawable.shape_live_subject_arrow_left);
        ScreenScaler.setScaledLayout(leftArrow, 39, 68, 26, 634, 0, 0);
        ScreenScaler.setScaledLayout(rightArrow, 39, 68, 0, 634, 26, 0);
        // 频道
        channelScrollView = (TvHorizontalScrollView) findViewById(R.id.channel_scroll_view);
        // 时间
        timeScrollView = (TvHorizontalScrollView) findViewById(R.id.time_scroll_view);
        timeScrollView.setFillViewport(false);
        channelScrollView.setFillViewport(true);
        ScreenScaler.setScaledLayout(timeScrollView, -1, 146, 71, 594, 71, 0);
        ScreenScaler.setScaledLayout(channelScrollView, -1, 304, 71, 734, 0, 0);
        // 加载布局
        loadingContainer = (ViewGroup) findViewById(R.id.activity_live_subject_loading_container);
        DrawableUtil.setBackground(loadingContainer, R.color.black_252525);
        // Neither row takes focus at first; renderPrograms and dispatchKeyEvent later switch which
        // row is focusable.
        timeScrollView.setFocusable(false);
        channelScrollView.setFocusable(false);
        contentLayout = (RelativeLayout) findViewById(R.id.live_subject_content_layout);
        contentLayout.setVisibility(View.INVISIBLE);
        NoNetworkLayout.init(contentLayout, this);
        // Relies on the child order of contentLayout after NoNetworkLayout.init; index 1 gets the
        // click handler.
        contentLayout.getChildAt(1).setOnClickListener(new ContentClickListener(this));
        loadingView = new LoadingView(this);
    }

    /**
     * 展示其内容
     */
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示背景
     */
    public void showBackground(LiveSubjectItemtData itemtData) {
        if (TextUtils.isEmpty(itemtData.getImg())) {
            DrawableUtil.setBackground((View) backgroundImage, R.color.black_252525);
        } else {
            ImageLoader.loadImage(itemtData.getImg(), backgroundImage);
        }
    }

    /**
     * 展示加载
     */
    public void showLoading() {
        loadingView.addToParent(loadingContainer);
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        loadingView.removeFromParent(loadingContainer);
    }

    /**
     * Cancels the in-flight today and tomorrow requests for one index. It does not touch
     * programMap, ignores negative indexes and swallows any exception from the client.
     */
    public final void clearCache(int index) {
        try {
            if (index >= 0) {
                HttpClient.cancelByTag(todayTag + index);
                HttpClient.cancelByTag(tomorrowTag + index);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds keys 0 to size-1 with null lists. renderPrograms relies on this when it compares
     * selectedIndex with programMap.size(), and loadChannels reads the null as "fetch needed".
     */
    public final void initCacheSlots(List<LiveSubjectChannel> channels) {
        for (int i = 0; i < channels.size(); i++) {
            programMap.put(i, null);
            loadedFlags.put(i, false);
        }
    }

    // 初始化频道view
    public final void setupChannelViews(List<LiveSubjectChannel> list) {
        // Rebuilt on each call; each card gets this activity as its click, up-key and focus
        // listener.
        channelViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LiveSubjectChannelView channelView = new LiveSubjectChannelView(this);
            channelView.setData(list.get(i));
            // The string index is parsed back in dispatchKeyEvent to remember channelFocusIndex.
            channelView.setTag(String.valueOf(i));
            channelView.setOnChannelViewClickListener(this);
            channelView.setOnUpKeyPositionListener(this);
            channelView.setOnFocusSelectPositionListener(this);
            channelView.setOnUnFocusSelectPositionListener(this);
            channelViews.add(channelView);
        }
        // Each card starts 338 + 4 = 342 pixels after the previous one, so card i sits at 342 * i;
        // the third card, for example, starts at 684.
        int channelLeftDistance = 0;
        int channelPaddingLeft = 4;
        int aloneWidth = 338;
        for (int i = 0; i < list.size(); i++) {
            channelScrollView.addItemView(channelViews.get(i), channelLeftDistance, 0, aloneWidth, 304);
            channelLeftDistance += aloneWidth;
            channelLeftDistance += channelPaddingLeft;
            // The previous card goes in the first ItemViewSet slot and the next card in the
            // second; the end cards get null there, and a single card gets null in both.
            if (i == 0) {
                channelViews.get(i).setFocusBean(new ItemViewSet(null, list.size() > 1 ? channelViews.get(i + 1) : null, null, null));
            } else if (i == list.size() - 1) {
                channelViews.get(i).setFocusBean(new ItemViewSet(channelViews.get(i - 1), null, null, null));
            } else {
                channelViews.get(i).setFocusBean(new ItemViewSet(channelViews.get(i - 1), channelViews.get(i + 1), null, null));
            }
        }
        // Zero-size view placed 74 pixels (145 - 71) past the last card's gap; with three channels
        // it sits at 3 * 342 + 74 = 1100.
        channelScrollView.addItemView(new View(this), channelLeftDistance + 145 - 71, 0, 0, 0);
        // Runs ChannelViewsReadyRunnable 20 ms later on the thread that called this method.
        new Handler().postDelayed(new ChannelViewsReadyRunnable(this), 20);
    }

    @Override
    public void onUpKeyPosition(int position) {
        // Earlier queued load messages are not removed, so several quick presses each run
        // loadChannels; each run reads selectedIndex at the moment it executes.
        selectedIndex = position;
        clearCache(previousIndex);
        messageHandler.sendEmptyMessageDelayed(LiveSubjectVideoActivity.WeakActivityHandler.KEY_LOAD_CHANNEL, 100);
    }

    @Override
    public void onUnFocusSelectPosition(int position) {
        lastScrollPosition = position;
    }

    private static class WeakActivityHandler extends Handler {

        /**
         * Message id for the delayed program load.
         */
        private static final int KEY_LOAD_CHANNEL = 101;

        public WeakReference<LiveSubjectVideoActivity> activityRef;

        public WeakActivityHandler(LiveSubjectVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEY_LOAD_CHANNEL: {
                    final LiveSubjectVideoActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.loadChannels();
                    }
                    break;
                }
            }
        }
    }


    // 加载频道view
    public final void loadChannels() {
        // An index whose filtered list came back empty is treated like an unloaded one and fetched
        // again each time it is selected.
        List<LiveChannel> program = programMap.get(selectedIndex);
        if (program == null || program.isEmpty()) {
            // Recorded before the requests start, so the next selection change can cancel exactly
            // these tags.
            previousIndex = selectedIndex;
            requestTodayPrograms();
            requestTomorrowPrograms();
        } else {
            renderPrograms();
        }
    }


    // 加载今日数据
    public final void requestTodayPrograms() {
        // The index check keeps channels.get in range when selectedIndex exceeds the list.
        if (channels != null && !channels.isEmpty()) {
            if (selectedIndex <= channels.size() - 1) {
                LiveSubjectChannel channel = channels.get(selectedIndex);
                if (channel != null) {
                    String key = todayTag + selectedIndex;
                    LiveApi.requestPrograms(key, "", channel.getLink(), new TodayProgramCallback(this));
                }
            }
        }
    }

    // 加载明日数据
    public final void requestTomorrowPrograms() {
        if (channels != null && !channels.isEmpty()) {
            if (selectedIndex <= channels.size() - 1) {
                LiveSubjectChannel channel = channels.get(selectedIndex);
                String key = tomorrowTag + selectedIndex;
                // Same request as requestTodayPrograms except for the tag and the date for an
                // offset of one day.
                LiveApi.requestPrograms(key, DateUtil.getDateString(1), channel.getLink(), new TomorrowProgramCallback(this));
            }
        }
    }

    // 使用已缓存的节目表
    public void showCachedPrograms() {
        // Filtering the cached list again drops programs that have started since it was stored.
        List<LiveChannel> programs = programMap.get(selectedIndex);
        if (programs != null && !programs.isEmpty()) {
            filterPrograms(programs);
        }
    }

    // 展示节目表
    public void showChannels(List<LiveChannel> programs) {
        if (programs != null && !programs.isEmpty()) {
            filterPrograms(programs);
        }
    }

    // 过滤节目
    public void filterPrograms(List<LiveChannel> programs) {
        // Keeps only entries whose parsed time is strictly later than now; an entry equal to now
        // is dropped. If the current time parses to 1000, entries at 900, 1000 and 1100 leave only
        // 1100.
        long currentTime = DateUtil.parseTime(DateUtil.getCurrentTime());
        List<LiveChannel> list = new ArrayList<>();
        if (programs != null && !programs.isEmpty()) {
            for (int i = 0; i < programs.size(); i++) {
                LiveChannel channel = programs.get(i);
                if (channel != null) {
                    long time = DateUtil.parseTime(channel.getTime());
                    if (time > currentTime) {
                        list.add(channel);
                    }
                }
            }
        }
        // The list is stored under selectedIndex as it is when this runs, and any earlier value at
        // that index is replaced.
        programMap.put(selectedIndex, list);
        renderPrograms();
    }

    // 渲染时间轴节目表
    public final void renderPrograms() {
        // Both the list and the old card views must go, or the new cards would be added on top of
        // the previous channel's cards.
        timeViews.clear();
        clearTimeViews(); // 清除老节目表
        // Only true for indexes that initCacheSlots has already added to the map.
        if (selectedIndex < programMap.size()) {
            List<LiveChannel> programs = programMap.get(selectedIndex);
            if (programs == null || programs.isEmpty()) {
                rightArrow.setVisibility(View.INVISIBLE); // 无数据隐藏右箭头
                leftArrow.setVisibility(View.INVISIBLE); // 左箭头无数据不显示
                return;
            }
            int size = programs.size();
            // At most 60 cards are built; onFocusSelectPosition uses the same limit of 60 to find
            // the last card.
            if (size > 60) {
                size = 60;
            } else {
                size = programs.size();
            }
            for (int i = 0; i < size; i++) {
                LiveSubjectTimeView channelView = new LiveSubjectTimeView(this);
                channelView.setTag(String.valueOf(i));
                channelView.setOnSubjectFocusSelectPositionListener(this);
                channelView.setOnChannelTimeViewClickListener(this);
                channelView.setOnSubjectUnFocusSelectPositionListener(this);
                channelView.setData(programs.get(i));
                timeViews.add(channelView);
            }
            // Each card is 266 wide but the next one starts only 216 later, so neighbours overlap
            // by 50; card 2 starts at 432 and ends at 698.
            int timeLeftDistance = 0;
            int timePaddingLeft = 50;
            int aloneWidth = 266;
            for (int i = 0; i < size; i++) {
                timeScrollView.addItemView(timeViews.get(i), timeLeftDistance, 0, aloneWidth, 146);
                timeLeftDistance += aloneWidth;
                timeLeftDistance -= timePaddingLeft;
                if (i == 0) {
                    timeViews.get(i).setFocusBean(new ItemViewSet(null, size > 1 ? timeViews.get(i + 1) : null, null, null));
                } else if (i == size - 1) {
                    timeViews.get(i).setFocusBean(new ItemViewSet(timeViews.get(i - 1), null, null, null));
                } else {
                    timeViews.get(i).setFocusBean(new ItemViewSet(timeViews.get(i - 1), timeViews.get(i + 1), null, null));
                }
            }
            timeScrollView.addItemView(new View(this), 0, 0, 0, 0);
            leftArrow.setVisibility(View.INVISIBLE);
            // With seven or fewer cards the right arrow stays hidden.
            if (timeViews.size() < 8) {
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                rightArrow.setVisibility(View.VISIBLE);
            }
            // After DPAD_UP on the channel row, focus moves to the first card only here, once the
            // new program row exists.
            if (bottomFocused) {
                channelScrollView.setFocusable(false);
                timeScrollView.setFocusable(true);
                if (timeViews != null && !timeViews.isEmpty()) {
                    LiveSubjectTimeView timeView = timeViews.get(0);
                    if (timeView != null) {
                        timeView.requestFocus();
                    }
                }
            }
        }
    }

    // 清除老节目表
    public void clearTimeViews() {
        if (timeScrollView != null) {
            // Assumes the scroll view's first child is the RelativeLayout that holds the cards;
            // everything in it is removed, including the trailing zero-size view.
            RelativeLayout rootLayout = (RelativeLayout) timeScrollView.getChildAt(0);
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
        }
    }

    @Override
    public void onFocusSelectPosition(int position) {
        List<LiveChannel> program = programMap.get(selectedIndex);
        // A smaller position than the last unfocused one means a move to the left. The right arrow
        // is shown while more than six programs remain; with 20 programs at position 10, 20 - 10 =
        // 10 > 6.
        if (lastScrollPosition > position) {// 左滚动
            if (program != null && !program.isEmpty()) {
                int yushu = program.size() - position;
                if (yushu > 6) {
                    rightArrow.setVisibility(View.VISIBLE); // 右箭头
                }
            }
            if (position == 0) {
                leftArrow.setVisibility(View.INVISIBLE); // 已到最左隐藏左箭头
            }

        } else {
            // Moving right, the left arrow shows from position 6 onward. The right arrow hides on
            // the last rendered card, so with 75 programs it hides at min(75, 60) - 1 = 59.
            if (position >= 6) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            //后面没有数据时隐藏
            if (program != null && !program.isEmpty()) {
                if (position == Math.min(program.size(), 60) - 1) {
                    rightArrow.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onChannelRowFocused(int position) {
        // Returns the channel card highlighted by DPAD_UP to its normal background.
        if (lastFocusedView != null) {
            DrawableUtil.setBackground(lastFocusedView, R.drawable.shape_live_subject_arrow);
        }
    }

    @Override
    public void onChannelTimeClick() {
        // A program card click plays the selected channel; which program was clicked is not used.
        openChannel(selectedIndex); // 点击节目条目打开直播
    }

    @Override
    public void onChannelClick(int position) {
        // In touch mode, the first tap on a channel without loaded programs only selects it and
        // loads them; a later tap plays it. Outside touch mode a click always plays.
        if (ResourceUtil.isInTouchMode()) {
            // 判断是否存在缓存数据
            if (channels != null && !channels.isEmpty()) {
                List<LiveChannel> list = programMap.get(position);
                if (list == null || list.isEmpty()) {
                    clearCache(previousIndex);
                    selectedIndex = position;
                    messageHandler.sendEmptyMessageDelayed(WeakActivityHandler.KEY_LOAD_CHANNEL, 100);
                } else {
                    openChannel(position); // 直接播放position
                }
            }
        } else {
            openChannel(position);
        }
    }

    // 打开点击播放句柄(时间轴点击或频道点击)
    public final void openChannel(int position) {
        if (channels != null && !channels.isEmpty()) {
            LiveSubjectChannel channel = channels.get(position);
            launchChannel(channel);
        }
    }


    // 打开播放页面
    public void launchChannel(LiveSubjectChannel channel) {
        // Playback starts only if the channel has a non-empty app list. Pending load messages and
        // the requests for selectedIndex are cancelled whenever the channel is non-null.
        if (channel != null) {
            List<AppEntity> app = channel.getApp();
            if (app != null && !app.isEmpty()) {
                ActivityLauncher.launch(this, app, channel.getPid(), channel.getPname());
            }
            cancelPendingLoad();
            clearCache(selectedIndex);
        }
    }

    // 取消全部消息
    public void cancelPendingLoad() {
        if (messageHandler != null) {
            // A null token removes every queued message and callback on this handler.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses are handled here; key releases and other actions go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // Going down from the program row makes the channel row focusable and focuses
                    // the card at channelFocusIndex. When the focused card has a tag, its index is
                    // also saved in timeFocusIndex (0 if the tag does not parse). The event is
                    // consumed on both paths.
                    if (timeScrollView != null && timeScrollView.hasFocus()) {
                        bottomFocused = false;
                        RelativeLayout relativeLayout = (RelativeLayout) timeScrollView.getChildAt(0);
                        if (relativeLayout != null) {
                            View focusedChild = timeScrollView.getFocused_view();
                            if (focusedChild != null) {
                                String tag = (String) focusedChild.getTag();
                                if (!TextUtils.isEmpty(tag)) {
                                    try {
                                        timeFocusIndex = Integer.parseInt(tag);
                                    } catch (Exception e) {
                                        timeFocusIndex = 0;
                                    }
                                    timeScrollView.setFocusable(false);
                                    channelScrollView.setFocusable(true);
                                    channelViews.get(channelFocusIndex).requestFocus();
                                    return true;
                                }
                            }
                        }
                        timeScrollView.setFocusable(false);
                        channelScrollView.setFocusable(true);
                        channelViews.get(channelFocusIndex).requestFocus();
                        return true;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Going up from the channel row highlights the current card and saves its
                    // index, then consumes the event, so the default focus search does not run for
                    // this key.
                    if (channelScrollView != null && channelScrollView.hasFocus()) {
                        bottomFocused = true;
                        RelativeLayout relativeLayout = (RelativeLayout) channelScrollView.getChildAt(0);
                        if (relativeLayout != null) {
                            lastFocusedView = channelScrollView.getFocused_view();
                            if (lastFocusedView != null) {
                                DrawableUtil.setBackground(lastFocusedView, R.drawable.shape_live_subject_arrow_enable);
                                String tag = (String) lastFocusedView.getTag();
                                if (!TextUtils.isEmpty(tag)) {
                                    try {
                                        channelFocusIndex = Integer.parseInt(tag);
                                    } catch (Exception e) {
                                        channelFocusIndex = 0;
                                    }
                                }
                            }
                        }
                        return true;
                    }
                    break;
                }
                // Back always closes the activity and consumes the key.
                case KeyEvent.KEYCODE_BACK: {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final void reportSubjectVisit() {
        if (!TextUtils.isEmpty(subjectId)) {
            // GET request to the subject-visit URL with subjectId appended and a "page" parameter
            // set to this class's simple name.
            StatisticsApi.sendRequest(URLs.LIVE_SUBJECT_ADD + subjectId, "GET", Collections.singletonMap("page", LiveSubjectVideoActivity.class.getSimpleName()));
        }
    }

}
