/*
 * Shows a TV screen for one live subject: the subject's channels form a bottom row of cards, and
 * the channel in focus shows its upcoming programmes as a top row. Schedules are requested under
 * keys made of a today or tomorrow prefix plus the channel index, filtered to entries later than
 * the current minute, and kept in channelCache by index; rebuildItemViews redraws the top row for
 * currentIndex from that cache. Focus and select callbacks set currentIndex, remove the cached
 * HTTP responses of previousIndex and post a delayed message to the handler. dispatchKeyEvent
 * moves focus between the rows on up and down and remembers which bottom card was focused.
 */
package com.tv.wellavex.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.www.okhttp.cache.HttpCache;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ReportApi;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.TvHorizontalScrollView;
import com.tv.wellavex.customView.focus.FocusNeighbors;
import com.tv.wellavex.ui.base.BaseActivity;
import app.util.AppLauncher;
import com.tv.wellavex.utils.ImageUtil;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.view.ChannelActionListener;
import com.tv.wellavex.view.ChannelCardView;
import com.tv.wellavex.view.ChannelDataListener;
import com.tv.wellavex.view.FocusChangeListener;
import app.home.row.callback.ItemClickListener;
import com.tv.wellavex.view.LoadingStateListener;
import com.tv.wellavex.view.ScrollListener;
import com.tv.wellavex.view.SubjectChannelCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveSubjectVideoActivity extends BaseActivity implements
                com.bumptech.glide.load.b.a.b, ChannelActionListener, LoadingStateListener, ChannelDataListener, FocusChangeListener, ItemClickListener, ScrollListener {
        private RelativeLayout contentLayout;
        private TvHorizontalScrollView topRowScroll;
        TvHorizontalScrollView bottomRowScroll;
        private ImageView leftArrow;
        private ImageView rightArrow;
        private ViewGroup loadingContainer;
        private LoadingView loadingView;
        private ImageView backgroundImage;
        /**
         * Top-row cards for the current channel's schedule, rebuilt on every redraw; each card's
         * tag is its position in this list.
         */
        private List<SubjectChannelCardView> topRowItems;
        /**
         * Bottom-row cards, one per subject channel, in the order of the channel list; each tag is
         * the card's index as a string, which dispatchKeyEvent parses into focusedIndex.
         */
        List<ChannelCardView> bottomRowItems;
        List<LiveSubjectChannel> subjectChannels;
        int currentIndex = 0;
        /**
         * Maps a channel index to its filtered schedule. resetChannelCache seeds a null entry for
         * every index, so size() equals the channel count, which rebuildItemViews compares
         * currentIndex against.
         */
        Map<Integer, List<LiveChannel>> channelCache = new LinkedHashMap<>();
        /**
         * Each prefix is joined with a channel index to form the key passed to loadLiveChannels
         * and later removed by clearChannelCache; for index 3 the keys are "today3" and
         * "tommory3".
         */
        String todayKeyPrefix = "today";
        String tomorrowKeyPrefix = "tommory";
        /**
         * Index whose schedule was last requested by loadChannels; its cached responses are
         * removed when focus or selection moves to another channel.
         */
        int previousIndex = 0;
        private String subjectId = "";
        /**
         * Seeded false for every channel index by resetChannelCache.
         */
        Map<Integer, Boolean> loadedFlags = new HashMap<>();
        private String rowId = "";
        /**
         * Bottom card that held focus when up was pressed; resetFocusedItem passes it on again,
         * and it stays null until up is pressed from the bottom row.
         */
        private View focusedView;
        private Handler handler = new ChannelHandler(this);
        /**
         * Bottom card to refocus when down is pressed from the top row; stays 0 if the saved tag
         * cannot be parsed.
         */
        private int focusedIndex = 0;
        /**
         * Last position reported by onScrollPositionChanged, compared in onScrolled to tell the
         * scroll direction; -1 before any report.
         */
        private int lastScrollPosition = -1;
        /**
         * Position extra from the launching intent, -1 when the extra is absent.
         */
        private int initialPosition;
        /**
         * Set after up is pressed in the bottom row and cleared after down in the top row; while
         * set, rebuildItemViews moves focus to the first top card.
         */
        private boolean bottomRowFocused;

        /* Shows the cached schedule of the current channel or requests today's and tomorrow's programmes. */
        final void loadChannels() {
                // A non-empty cached schedule is redrawn directly, with no network request.
                List<LiveChannel> cached = this.channelCache.get(this.currentIndex);
                if (cached != null && !cached.isEmpty()) {
                        rebuildItemViews();
                } else {
                        // Remembering the index being fetched lets a later focus change remove
                        // exactly these cached responses.
                        this.previousIndex = this.currentIndex;
                        // Bounds guard: with 5 channels, currentIndex 5 fails 5 <= 4, so no
                        // request is made.
                        if (this.subjectChannels != null && !this.subjectChannels.isEmpty() && this.currentIndex <= this.subjectChannels.size() - 1) {
                                LiveSubjectChannel channel = this.subjectChannels.get(this.currentIndex);
                                if (channel != null) {
                                        // Today's request passes an empty date string.
                                        ApiClient.loadLiveChannels(this.todayKeyPrefix + this.currentIndex, "", channel.getLink(), new TodayChannelsCallback(this));
                                }
                        }
                        if (this.subjectChannels != null && !this.subjectChannels.isEmpty() && this.currentIndex <= this.subjectChannels.size() - 1) {
                                LiveSubjectChannel channel = this.subjectChannels.get(this.currentIndex);
                                String tomorrowKey = this.tomorrowKeyPrefix + this.currentIndex;
                                // The tomorrow request carries a yyyy-MM-dd date one calendar day
                                // after now, so Calendar rolls month and year ends.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = new Date();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                calendar.add(Calendar.DATE, 1);
                                ApiClient.loadLiveChannels(tomorrowKey, format.format(new Date(calendar.getTimeInMillis())), channel.getLink(),
                                                new TomorrowChannelsCallback(this));
                        }
                }
        }

        /**
         * Puts a null schedule and a false flag under every index 0..n-1, dropping any schedule
         * already loaded for those indexes; only the list's size is used.
         */
        final void resetChannelCache(List<?> channels) {
                for (int i = 0; i < channels.size(); i++) {
                        this.channelCache.put(i, null);
                        this.loadedFlags.put(i, false);
                }
        }

        /**
         * Builds one card per channel, tagged with its index and wired to this activity as
         * listener and owner, then lays the cards out left to right.
         */
        final void buildChannelCards(List<LiveSubjectChannel> channels) {
                this.bottomRowItems = new ArrayList<>();
                for (int i = 0; i < channels.size(); i++) {
                        ChannelCardView card = new ChannelCardView(this);
                        card.bindChannel(channels.get(i));
                        card.setTag(String.valueOf(i));
                        card.selectListener = this;
                        card.setOnChannelActionListener(this);
                        card.owner = this;
                        this.bottomRowItems.add(card);
                }
                int offset = 0;
                for (int i = 0; i < channels.size(); i++) {
                        // Each card is 338 wide with a 4 gap, so card i starts at 342 * i; card 2
                        // starts at 684.
                        this.bottomRowScroll.addChildWithMargins(this.bottomRowItems.get(i), offset, 0, 338, 304);
                        offset = offset + 338 + 4;
                        if (i == 0) {
                                // Neighbours are set for left and right only: the first card has
                                // no left neighbour, and none on the right when it is the only
                                // card; the last card has no right one.
                                this.bottomRowItems.get(i).setFocusNeighbors(new FocusNeighbors(null, channels.size() > 1 ? this.bottomRowItems.get(i + 1) : null, null, null));
                        } else if (i == channels.size() - 1) {
                                this.bottomRowItems.get(i).setFocusNeighbors(new FocusNeighbors(this.bottomRowItems.get(i - 1), null, null, null));
                        } else {
                                this.bottomRowItems.get(i).setFocusNeighbors(new FocusNeighbors(this.bottomRowItems.get(i - 1), this.bottomRowItems.get(i + 1), null, null));
                        }
                }
                TvHorizontalScrollView scrollView = this.bottomRowScroll;
                View spacer = new View(this);
                // A spacer follows the last card at the end offset plus 74; with 3 cards the
                // offset is 1026, becomes 1171, and the spacer sits at 1100.
                offset += 145;
                scrollView.addChildWithMargins(spacer, offset - 71, 0, 0, 0);
                // BottomRowFocusRunnable is posted 20 ms later on a handler for the current
                // thread, after the cards are in the row.
                new Handler().postDelayed(new BottomRowFocusRunnable(this), 20L);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_live_subject_video);
                this.topRowItems = new ArrayList<>();
                Intent intent = getIntent();
                if (intent != null) {
                        // Reads the subject id from "tid", the list position from "position" and
                        // the row id from "row".
                        this.subjectId = intent.getStringExtra("tid");
                        this.initialPosition = intent.getIntExtra("position", -1);
                        this.rowId = intent.getStringExtra("row");
                }
                // The page view is reported only when a subject id came with the intent.
                if (!TextUtils.isEmpty(this.subjectId)) {
                        ReportApi.reportPageView(this.subjectId, getClass().getSimpleName(), new ApiCallback());
                }
                // Runs only when both a valid position and a row id were passed.
                if (this.initialPosition >= 0 && !TextUtils.isEmpty(this.rowId)) {
                        com.alibaba.fastjson.b.a.a(this.rowId, this.initialPosition);
                }
                this.backgroundImage = (ImageView) findViewById(R.id.live_subject_video_background_image);
                this.backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
                app.autosize.ScaleFacade.scaleWidth(this.backgroundImage, -1, -1, 0, 0, 0, 0);
                this.leftArrow = (ImageView) findViewById(R.id.live_subject_video_left_arrow);
                this.rightArrow = (ImageView) findViewById(R.id.live_subject_video_right_arrow);
                com.alibaba.fastjson.b.a.a((View) this.rightArrow, R.drawable.arrow_right);
                // The right arrow starts hidden; rebuildItemViews shows it once there are 8 or
                // more programmes.
                this.rightArrow.setVisibility(View.INVISIBLE);
                com.alibaba.fastjson.b.a.a((View) this.leftArrow, R.drawable.arrow_left);
                app.autosize.ScaleFacade.scaleWidth(this.leftArrow, 39, 68, 26, 634, 0, 0);
                app.autosize.ScaleFacade.scaleWidth(this.rightArrow, 39, 68, 0, 634, 26, 0);
                this.bottomRowScroll = (TvHorizontalScrollView) findViewById(R.id.live_subject_video_bottom_row_scroll);
                this.topRowScroll = (TvHorizontalScrollView) findViewById(R.id.live_subject_video_top_row_scroll);
                this.topRowScroll.setFillViewport(false);
                this.bottomRowScroll.setFillViewport(true);
                app.autosize.ScaleFacade.scaleWidth(this.topRowScroll, -1, 146, 71, 594, 71, 0);
                app.autosize.ScaleFacade.scaleWidth(this.bottomRowScroll, -1, 304, 71, 734, 0, 0);
                this.loadingContainer = (ViewGroup) findViewById(R.id.loading_container);
                com.alibaba.fastjson.b.a.a(this.loadingContainer, R.color.bg_color);
                // Both rows start unfocusable; dispatchKeyEvent and rebuildItemViews turn on one
                // row at a time, so focus crosses rows only through that code.
                this.topRowScroll.setFocusable(false);
                this.bottomRowScroll.setFocusable(false);
                this.contentLayout = (RelativeLayout) findViewById(R.id.live_subject_video_root_container);
                // Content stays hidden until showContent is called.
                this.contentLayout.setVisibility(View.INVISIBLE);
                com.alibaba.fastjson.b.a.a(this.contentLayout, this);
                // The second child of the content layout gets ReloadClickListener.
                this.contentLayout.getChildAt(1).setOnClickListener(new ReloadClickListener(this));
                this.loadingView = new LoadingView(this);
                // Must run last, as loadSubject uses the content layout, loading container and
                // loadingView set above.
                loadSubject();
        }

        /**
         * Hides the content, shows the loading view and requests the subject's channel list;
         * SubjectChannelsCallback handles the answer.
         */
        final void loadSubject() {
                this.contentLayout.setVisibility(View.INVISIBLE);
                this.loadingView.show(this.loadingContainer);
                ApiClient.loadSubjectChannels(this, this.subjectId, new SubjectChannelsCallback(this));
        }

        public final void showContent() {
                this.contentLayout.setVisibility(View.VISIBLE);
        }

        public final void hideLoading() {
                this.loadingView.hide(this.loadingContainer);
        }

        /**
         * Filters the cached schedule again so entries that have started since the last filter
         * drop out; an empty or missing schedule is left as is.
         */
        public final void refreshChannels() {
                List<LiveChannel> channels = (List) this.channelCache.get(Integer.valueOf(this.currentIndex));
                if (channels != null && !channels.isEmpty()) {
                        filterChannels(channels);
                }
        }

        /**
         * Now is formatted to the minute and parsed with SaveSet.parseTime, and only entries
         * parsed as strictly later are kept: at 20:15 an entry at 20:15 is dropped and one at
         * 20:16 kept.
         */
        public final void filterChannels(List<LiveChannel> channels) {
                long currentTime = SaveSet.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                List<LiveChannel> filteredChannels = new ArrayList<>();
                if (channels != null && !channels.isEmpty()) {
                        for (int i = 0; i < channels.size(); i++) {
                                LiveChannel channel = (LiveChannel) channels.get(i);
                                if (channel != null && SaveSet.parseTime(channel.getTime()) > currentTime) {
                                        filteredChannels.add(channel);
                                }
                        }
                }
                // Stored under currentIndex at the time of the call, even when nothing is left; an
                // empty list makes rebuildItemViews hide both arrows.
                this.channelCache.put(Integer.valueOf(this.currentIndex), filteredChannels);
                rebuildItemViews();
        }

        /**
         * Null or empty input leaves the cache and the top row unchanged.
         */
        public final void onChannelsLoaded(List<LiveChannel> channels) {
                if (channels != null && !channels.isEmpty()) {
                        filterChannels(channels);
                }
        }

        /**
         * A negative index is ignored, and any exception from HttpCache is swallowed, leaving
         * those entries in place.
         */
        private void clearChannelCache(int index) {
                if (index >= 0) {
                        try {
                                HttpCache.remove(this.todayKeyPrefix + index);
                                HttpCache.remove(this.tomorrowKeyPrefix + index);
                        } catch (Exception e) {
                        }
                }
        }

        public final void setBackground(LiveSubjectItemtData subjectData) {
                // An empty image URL takes the bg_color path; otherwise ImageLoadHelper.init runs
                // before the URL is passed on with the background view.
                if (TextUtils.isEmpty(subjectData.getImg())) {
                        com.alibaba.fastjson.b.a.a((View) this.backgroundImage, R.color.bg_color);
                } else {
                        ImageUtil.ImageLoadHelper.init();
                        com.alibaba.fastjson.b.a.a(subjectData.getImg(), this.backgroundImage, 0);
                }
        }

        final void rebuildItemViews() {
                // The old cards are removed from both the list and the row's first child before
                // new ones are added.
                this.topRowItems.clear();
                if (this.topRowScroll != null) {
                        RelativeLayout rowContainer = (RelativeLayout) this.topRowScroll.getChildAt(0);
                        if (rowContainer != null) {
                                rowContainer.removeAllViews();
                        }
                }
                // The index is checked against the seeded cache size, so nothing is drawn before
                // resetChannelCache has run.
                if (this.currentIndex < this.channelCache.size()) {
                        List<LiveChannel> channels = (List) this.channelCache.get(Integer.valueOf(this.currentIndex));
                        if (channels == null || channels.isEmpty()) {
                                this.rightArrow.setVisibility(View.INVISIBLE);
                                this.leftArrow.setVisibility(View.INVISIBLE);
                                return;
                        }
                        int i;
                        int rightOffset = 0;
                        // At most 60 programmes are shown; a schedule of 75 entries gives 60
                        // cards.
                        int channelCount = channels.size() > 60 ? 60 : channels.size();
                        int j = 0;
                        while (j < channelCount) {
                                LiveChannel channel = (LiveChannel) channels.get(j);
                                SubjectChannelCardView topRowItem = new SubjectChannelCardView(this);
                                topRowItem.setTag(String.valueOf(j));
                                topRowItem.setOnItemClickListener(this);
                                topRowItem.setOnFocusChangeListener(this);
                                topRowItem.owner = this;
                                topRowItem.bindChannel(channel);
                                this.topRowItems.add(topRowItem);
                                j++;
                        }
                        for (i = 0; i < channelCount; i++) {
                                this.topRowScroll.addChildWithMargins((View) this.topRowItems.get(i), rightOffset, 0, 266, 146);
                                // Cards are 266 wide but step by 216, overlapping by 50; card 3
                                // starts at 648.
                                rightOffset = rightOffset + 266 - 50;
                                if (i == 0) {
                                        this.topRowItems.get(i).setFocusNeighbors(new FocusNeighbors(null, channelCount > 1 ? (SubjectChannelCardView) this.topRowItems.get(i + 1) : null, null, null));
                                } else if (i == channelCount - 1) {
                                        ((SubjectChannelCardView) this.topRowItems.get(i)).setFocusNeighbors(new FocusNeighbors((SubjectChannelCardView) this.topRowItems.get(i - 1), null, null, null));
                                } else {
                                        ((SubjectChannelCardView) this.topRowItems.get(i)).setFocusNeighbors(new FocusNeighbors((SubjectChannelCardView) this.topRowItems.get(i - 1), (SubjectChannelCardView) this.topRowItems.get(i + 1), null, null));
                                }
                        }
                        // An empty view with zero margins is added after the last card.
                        this.topRowScroll.addChildWithMargins(new View(this), 0, 0, 0, 0);
                        this.leftArrow.setVisibility(View.INVISIBLE);
                        // The right arrow appears only when there are 8 or more cards; the left
                        // one is hidden on every redraw.
                        if (this.topRowItems.size() < 8) {
                                this.rightArrow.setVisibility(View.INVISIBLE);
                        } else {
                                this.rightArrow.setVisibility(View.VISIBLE);
                        }
                        // After up was pressed in the bottom row, focusability is handed to the
                        // top row and focus goes to its first card.
                        if (this.bottomRowFocused) {
                                this.bottomRowScroll.setFocusable(false);
                                this.topRowScroll.setFocusable(true);
                                if (this.topRowItems != null) {
                                        if (!this.topRowItems.isEmpty()) {
                                                SubjectChannelCardView focusView = (SubjectChannelCardView) this.topRowItems.get(0);
                                                if (focusView != null) {
                                                        focusView.requestFocus();
                                                }
                                        }
                                }
                        }
                }
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent keyEvent) {
                // Only key-down events (action 0) are handled; key-up events go to the default
                // dispatch.
                if (keyEvent.getAction() == 0) {
                        String channelNum;
                        switch (keyEvent.getKeyCode()) {
                                // Key code 4 is back, which closes the screen.
                                case 4:
                                        finish();
                                        return true;
                                // Key code 19 is up, handled only while the bottom row has focus.
                                case 19:
                                        if (this.bottomRowScroll != null && this.bottomRowScroll.hasFocus()) {
                                                this.bottomRowFocused = true;
                                                RelativeLayout rowContainer = (RelativeLayout) this.bottomRowScroll.getChildAt(0);
                                                if (rowContainer != null) {
                                                        this.focusedView = this.bottomRowScroll.findFocusedItem();
                                                        if (this.focusedView != null) {
                                                                com.alibaba.fastjson.b.a.a(this.focusedView, R.drawable.today_video_item_recommend);
                                                        }
                                                        // The tag is the card's index; a bad tag resets
                                                        // focusedIndex to 0.
                                                        channelNum = this.focusedView != null ? (String) this.focusedView.getTag() : null;
                                                        if (!TextUtils.isEmpty(channelNum)) {
                                                                try {
                                                                        this.focusedIndex = Integer.parseInt(channelNum);
                                                                } catch (Exception e) {
                                                                        this.focusedIndex = 0;
                                                                }
                                                        }
                                                }
                                                // The key is consumed without moving focus here;
                                                // focus reaches the top row when rebuildItemViews
                                                // next runs with bottomRowFocused set.
                                                return true;
                                        }
                                        break;
                                // Key code 20 is down, handled only while the top row has focus.
                                case 20:
                                        if (this.topRowScroll != null && this.topRowScroll.hasFocus()) {
                                                this.bottomRowFocused = false;
                                                RelativeLayout rowContainer = (RelativeLayout) this.topRowScroll.getChildAt(0);
                                                if (rowContainer != null) {
                                                        View focus = this.topRowScroll.findFocusedItem();
                                                        if (focus != null) {
                                                                channelNum = (String) focus.getTag();
                                                                if (!TextUtils.isEmpty(channelNum)) {
                                                                        try {
                                                                                Integer.parseInt(channelNum);
                                                                        } catch (Exception e2) {
                                                                        }
                                                                        // Focus returns to the bottom card saved on the last
                                                                        // up press; if up was pressed on card 4, down
                                                                        // returns to card 4.
                                                                        this.topRowScroll.setFocusable(false);
                                                                        this.bottomRowScroll.setFocusable(true);
                                                                        ((ChannelCardView) this.bottomRowItems.get(this.focusedIndex)).requestFocus();
                                                                        return true;
                                                                }
                                                        }
                                                }
                                                // With no focused top card or no tag, focus still
                                                // goes back to the saved bottom card.
                                                this.topRowScroll.setFocusable(false);
                                                this.bottomRowScroll.setFocusable(true);
                                                ((ChannelCardView) this.bottomRowItems.get(this.focusedIndex)).requestFocus();
                                                return true;
                                        }
                                        break;
                                default:
                                        break;
                        }
                }
                // Other keys, and up or down outside the expected row, go to the default dispatch.
                return super.dispatchKeyEvent(keyEvent);
        }

        @Override
        public final void resetFocusedItem() {
                if (this.focusedView != null) {
                        com.alibaba.fastjson.b.a.a(this.focusedView, R.drawable.today_video_item_big);
                }
        }

        @Override
        public final void onChannelSelected(int index) {
                // When b() holds and this channel's schedule is missing or empty, the previous
                // channel's cache is removed and message 101 is posted after 100 ms instead of
                // launching; otherwise the channel's apps are launched.
                if (com.alibaba.fastjson.b.a.b()) {
                        if (this.subjectChannels != null) {
                                if (!this.subjectChannels.isEmpty()) {
                                        List<LiveChannel> liveChannels = (List) this.channelCache.get(Integer.valueOf(index));
                                        if (liveChannels == null || liveChannels.isEmpty()) {
                                                clearChannelCache(this.previousIndex);
                                                this.currentIndex = index;
                                                this.handler.sendEmptyMessageDelayed(101, 100);
                                                return;
                                        }
                                        openChannelApps(index);
                                        return;
                                }
                        }
                } else {
                        openChannelApps(index);
                }
        }

        /**
         * Apps launch only when the channel lists some; in every case where the channel exists,
         * pending handler messages are removed and the current channel's cached responses are
         * deleted.
         */
        private void openChannelApps(int index) {
                if (this.subjectChannels != null) {
                        if (!this.subjectChannels.isEmpty()) {
                                LiveSubjectChannel channel = (LiveSubjectChannel) this.subjectChannels.get(index);
                                if (channel != null) {
                                        List<AppEntity> apps = channel.getApp();
                                        if (apps != null && !apps.isEmpty()) {
                                                AppLauncher.launchApps(this, apps, channel.getPid(), channel.getPname());
                                        }
                                        if (this.handler != null) {
                                                this.handler.removeCallbacksAndMessages(null);
                                        }
                                        clearChannelCache(this.currentIndex);
                                }
                        }
                }
        }

        @Override
        public final void openCurrentChannel() {
                openChannelApps(this.currentIndex);
        }

        @Override
        public final void onChannelFocused(int channelIndex) {
                // Each focus change posts another message 101 after 100 ms, after the previous
                // channel's cached responses are removed.
                this.currentIndex = channelIndex;
                clearChannelCache(this.previousIndex);
                this.handler.sendEmptyMessageDelayed(101, 100);
        }

        @Override
        public final void onScrollPositionChanged(int position) {
                // The saved position is compared in onScrolled to tell whether the row moved
                // forward or back.
                this.lastScrollPosition = position;
        }

        @Override
        public final void onScrolled(int position) {
                // Forward or unmoved scrolls show the left arrow from position 6 and hide the
                // right arrow at the last card, position 59 when 60 are shown.
                List<LiveChannel> liveChannels = (List) this.channelCache.get(Integer.valueOf(this.currentIndex));
                if (this.lastScrollPosition <= position) {
                        if (position >= 6) {
                                this.leftArrow.setVisibility(View.VISIBLE);
                        } else {
                                this.leftArrow.setVisibility(View.INVISIBLE);
                        }
                        if (liveChannels != null && !liveChannels.isEmpty() && position == Math.min(liveChannels.size(), 60) - 1) {
                                this.rightArrow.setVisibility(View.INVISIBLE);
                        }
                } else if (liveChannels == null || liveChannels.isEmpty() || liveChannels.size() - position <= 6) {
                        if (position == 0) {
                                this.leftArrow.setVisibility(View.INVISIBLE);
                        }
                } else {
                        this.rightArrow.setVisibility(View.VISIBLE);
                        if (position == 0) {
                                this.leftArrow.setVisibility(View.INVISIBLE);
                        }
                }
        }
}
