/*
 * Runs a TV screen with two horizontal rows: a lower row of subject items built from a
 * LiveSubjectChannel list and an upper row of upcoming programs for the item at currentIndex.
 * Selecting a subject item stores its index, drops the cached request keys of the previous index
 * and posts message 101 to the handler; loadCurrentChannels either reuses the program list cached
 * in channelsByIndex or requests today's and tomorrow's programs under index-based keys. Program
 * lists pass through filterAndSetChannels, which keeps only programs later than the current
 * minute, caches them at currentIndex and rebuilds the row through populateChannelRow. D-pad up
 * and down move focus between the rows by making only one scroll view focusable at a time, and
 * clicks launch the apps attached to a subject item.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.a.a.UiHelper;
import android.support.v4.app.b_2;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.activity.BaseActivity;
import base.focus.FocusNeighbors;
import base.view.LoadingView;
import base.view.TvHorizontalScrollView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.ExitUtils;
import com.tv.wellavex.utils.ImageLoadUtils;
import com.tv.wellavex.view.ChannelItemListener;
import com.tv.wellavex.view.ChannelListCallback;
import com.tv.wellavex.view.ChannelRowCallback;
import com.tv.wellavex.view.ChannelSelectListener;
import com.tv.wellavex.view.LiveChannelItemView;
import com.tv.wellavex.view.SubjectVideoItemView;
import com.ixraren.ottplayer.api.listvideo.VideoListCallback;
import com.tv.wellavex.view.VideoSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for every item view it creates, so item focus, selection and click events
 * from both rows come back into this activity.
 */
public class LiveSubjectVideoActivity extends BaseActivity implements android.support.v4.b.e, ChannelListCallback,
        VideoListCallback, ChannelRowCallback, ChannelItemListener, ChannelSelectListener, VideoSelectListener {
    private ViewGroup contentContainer;
    private ImageView coverImage, leftArrow, rightArrow;
    private TvHorizontalScrollView channelScrollView;
    TvHorizontalScrollView videoScrollView;
    /**
     * One view per subject item, in list order; the tag of each view is its position as a string,
     * which dispatchKeyEvent parses back into lastFocusedVideo.
     */
    List<SubjectVideoItemView> videoItemViews;
    List<LiveSubjectChannel> subjectChannels;
    private List<LiveChannelItemView> channelItemViews;
    private RelativeLayout rootLayout;
    private LoadingView loadingView;

    /**
     * Set to true when up is pressed in the video row and false when down is pressed in the
     * channel row; while true, populateChannelRow gives focus to the first program item.
     */
    private boolean focusInVideoRow;
    /**
     * lastFocusedVideo is the subject item that down returns focus to; focusedIndex is the program
     * item that last lost focus, starting at -1 so the first focus entry counts as forward.
     */
    private int lastFocusedVideo = 0, focusedIndex = -1;
    /**
     * previousIndex is the index whose programs were last requested, so its request keys can be
     * cleared once another item is chosen.
     */
    int previousIndex = 0, currentIndex = 0;
    /**
     * Program lists by subject index; initChannelSlots pre-fills one null entry per item, so the
     * map size equals the item count and a null value means no list is stored yet.
     */
    Map<Integer, List<LiveChannel>> channelsByIndex = new LinkedHashMap<>();
    /**
     * Request keys are built as index + todayKeyPrefix and tomorrowKeyPrefix + index, e.g.
     * "2today" and "tommory2" for index 2; clearCachedChannels builds the same keys.
     */
    String todayKeyPrefix = "today", tomorrowKeyPrefix = "tommory";

    private String subjectId = "", rowName = "";
    private View focusedView;
    private int position;
    Map<Integer, Boolean> loadedFlags = new HashMap<>();

    /**
     * Receives the delayed message 101 sent when a subject item is selected; openChannelApps
     * removes all pending messages.
     */
    private Handler handler = new ChannelLoadHandler(this);

    /**
     * Takes the activity as a parameter and reads its fields directly, so it depends on
     * currentIndex already pointing at the chosen item.
     */
    static void loadCurrentChannels(LiveSubjectVideoActivity activity) {
        List<LiveChannel> list = activity.channelsByIndex.get(activity.currentIndex);
        if (list != null && !list.isEmpty()) {
            activity.populateChannelRow();
        } else {
            // Remembers which index these requests were made for, so the next selection clears the
            // keys of this index.
            activity.previousIndex = activity.currentIndex;
            if (activity.subjectChannels != null && !activity.subjectChannels.isEmpty()
                    && activity.currentIndex <= activity.subjectChannels.size() - 1) {
                LiveSubjectChannel channel = activity.subjectChannels.get(activity.currentIndex);
                if (channel != null) {
                    // The today request passes an empty date; its key carries the index first,
                    // e.g. "0today".
                    ApiClient.requestChannelPrograms(activity.currentIndex + activity.todayKeyPrefix, "",
                            channel.getLink(), new TodayProgramsCallback(activity));
                }
            }
            if (activity.subjectChannels != null && !activity.subjectChannels.isEmpty()
                    && activity.currentIndex <= activity.subjectChannels.size() - 1) {
                LiveSubjectChannel channel = activity.subjectChannels.get(activity.currentIndex);
                String key = activity.tomorrowKeyPrefix + activity.currentIndex;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                // Programs of the following day
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.add rolls over month and year ends, so the last day of a month moves to
                // the first of the next.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                ApiClient.requestChannelPrograms(key, format.format(new Date(calendar.getTimeInMillis())),
                        channel.getLink(), new TomorrowProgramsCallback(activity));
            }
        }
    }

    /**
     * Gives each position a null program list and a false flag; populateChannelRow relies on the
     * resulting map size as its upper bound for currentIndex.
     */
    static void initChannelSlots(LiveSubjectVideoActivity activity, List list) {
        for (int i = 0; i < list.size(); i++) {
            activity.channelsByIndex.put(i, null);
            activity.loadedFlags.put(i, false);
        }
    }

    /**
     * Creates one focusable item view per subject and places them side by side in videoScrollView,
     * replacing any earlier videoItemViews list.
     */
    static void buildVideoItems(LiveSubjectVideoActivity activity, List<LiveSubjectChannel> list) {
        activity.videoItemViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SubjectVideoItemView itemView = new SubjectVideoItemView(activity);
            itemView.setData(list.get(i));
            itemView.setTag(String.valueOf(i));
            itemView.focusCallback = activity;
            itemView.setVideoListener(activity);
            itemView.clickCallback = activity;
            activity.videoItemViews.add(itemView);
        }
        int currentLeft = 0;
        for (int i = 0; i < list.size(); i++) {
            activity.videoScrollView.addItem(activity.videoItemViews.get(i), currentLeft, 0, 338, 304);
            // Each item is 338 px wide with a 4 px gap, so lefts advance by 342: with three items
            // they sit at 0, 342 and 684, and currentLeft ends at 1026.
            currentLeft = currentLeft + 338 + 4;
            // The first two FocusNeighbors arguments are the previous and next items; the ends get
            // null on their open side, and a single item takes the first branch with no
            // neighbours.
            if (i == 0) {
                activity.videoItemViews.get(i).setFocusNeighbors(new FocusNeighbors(null,
                        list.size() > 1 ? activity.videoItemViews.get(i + 1) : null, null, null));
            } else if (i == list.size() - 1) {
                activity.videoItemViews.get(i).setFocusNeighbors(new FocusNeighbors(activity.videoItemViews.get(i - 1), null, null, null));
            } else {
                activity.videoItemViews.get(i).setFocusNeighbors(new FocusNeighbors(activity.videoItemViews.get(i - 1),
                        activity.videoItemViews.get(i + 1), null, null));
            }
        }
        TvHorizontalScrollView scrollView = activity.videoScrollView;
        View spacer = new View(activity);
        currentLeft += 145;
        // Adds a zero-size view 74 px past the end of the row (currentLeft + 145 - 71); for three
        // items that is 1026 + 74 = 1100.
        scrollView.addItem(spacer, currentLeft - 71, 0, 0, 0);
        // The 20 ms delay lets the newly added items be attached before VideoFocusRunnable runs.
        new Handler().postDelayed(new VideoFocusRunnable(activity), 20L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        channelItemViews = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // With no extras, subjectId and rowName stay "" and position stays 0, so neither of
            // the two calls below runs.
            subjectId = intent.getStringExtra("tid");
            position = intent.getIntExtra("position", -1);
            rowName = intent.getStringExtra("row");
        }
        if (!TextUtils.isEmpty(subjectId)) {
            ExitUtils.record(subjectId);
        }
        if (position >= 0 && !TextUtils.isEmpty(rowName)) {
            UiHelper.a(rowName, position);
        }
        coverImage = (ImageView) findViewById(R.id.video_bg);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        b_2.a(coverImage, -1, -1, 0, 0, 0, 0);
        leftArrow = (ImageView) findViewById(R.id.video_left);
        rightArrow = (ImageView) findViewById(R.id.video_right);
        UiHelper.a((View) rightArrow, R.drawable.ic_right_arrow_normal);
        // The right arrow starts hidden; populateChannelRow shows it once a program row holds
        // eight or more items.
        rightArrow.setVisibility(View.INVISIBLE);
        UiHelper.a((View) leftArrow, R.drawable.ic_left_arrow_normal);
        b_2.a(leftArrow, 39, 68, 26, 634, 0, 0);
        b_2.a(rightArrow, 39, 68, 0, 634, 26, 0);

        videoScrollView = (TvHorizontalScrollView) findViewById(R.id.video_horizontal_videos);
        channelScrollView = (TvHorizontalScrollView) findViewById(R.id.video_horizontal_channels);
        channelScrollView.setFillViewport(false);
        videoScrollView.setFillViewport(true);
        b_2.a(channelScrollView, -1, 146, 71, 594, 71, 0);
        b_2.a(videoScrollView, -1, 304, 71, 734, 0, 0);

        contentContainer = (ViewGroup) findViewById(R.id.video_layout);
        UiHelper.a(contentContainer, R.color.global_bg);
        // Neither row is focusable at first; dispatchKeyEvent and populateChannelRow switch
        // focusability so that only one row takes focus at a time.
        channelScrollView.setFocusable(false);
        videoScrollView.setFocusable(false);
        rootLayout = (RelativeLayout) findViewById(R.id.video_root_layout);
        // The content stays hidden until showContent is called; loadData hides it again on every
        // load.
        rootLayout.setVisibility(View.INVISIBLE);
        UiHelper.a(rootLayout, this);
        rootLayout.getChildAt(1).setOnClickListener(new RetryClickListener(this));
        loadingView = new LoadingView(this);
        loadData();
    }

    /**
     * Hides the content, shows the loading view inside contentContainer and requests the subject
     * data for subjectId; hideLoading and showContent undo the first two steps.
     */
    final void loadData() {
        rootLayout.setVisibility(View.INVISIBLE);
        loadingView.show(contentContainer);
        ApiClient.requestSubjectData(this, subjectId, new SubjectDataCallback(this));
    }

    public final void showContent() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.hide(contentContainer);
    }

    public final void refreshChannels() {
        // Re-filters the stored list against the current time, so programs whose time has passed
        // drop out of the row.
        List<LiveChannel> list = channelsByIndex.get(currentIndex);
        if (list != null && !list.isEmpty()) {
            filterAndSetChannels(list);
        }
    }

    public final void filterAndSetChannels(List<LiveChannel> list) {
        // Both sides go through AppUtils.parseTime, with now rounded down to the minute, so a
        // program stamped at exactly the current minute is dropped.
        long now = AppUtils.parseTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        List<LiveChannel> channels = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                LiveChannel ch = list.get(i);
                // Null entries and programs whose time is not strictly later than now are skipped;
                // if none remain, an empty list is stored and populateChannelRow hides both
                // arrows.
                if (ch != null && AppUtils.parseTime(ch.getTime()) > now) {
                    channels.add(ch);
                }
            }
        }
        // The result is always stored under currentIndex, whichever index the list was requested
        // for.
        channelsByIndex.put(currentIndex, channels);
        populateChannelRow();
    }

    /**
     * A null or empty response leaves the entry for currentIndex as it was, so the row is not
     * rebuilt.
     */
    public final void setChannels(List<LiveChannel> list) {
        if (list != null && !list.isEmpty()) {
            filterAndSetChannels(list);
        }
    }

    /**
     * Passes both request keys of the index to a_2.a, ignoring any exception; a negative index is
     * skipped.
     */
    private void clearCachedChannels(int index) {
        if (index >= 0) {
            try {
                com.dalsaria.a.a.d.a_2.a(index + todayKeyPrefix);
                com.dalsaria.a.a.d.a_2.a(tomorrowKeyPrefix + index);
            } catch (Exception e) {
            }
        }
    }

    public final void loadCover(LiveSubjectItemtData data) {
        // An item with no image shows the plain background colour instead.
        if (TextUtils.isEmpty(data.getImg())) {
            UiHelper.a((View) coverImage, R.color.global_bg);
        } else {
            ImageLoadUtils.getInstance();
            UiHelper.a(data.getImg(), coverImage, 0);
        }
    }

    /**
     * Rebuilds the program row from channelsByIndex at currentIndex, first removing every earlier
     * item from both channelItemViews and the scroll view's container.
     */
    final void populateChannelRow() {
        channelItemViews.clear();
        if (channelScrollView != null) {
            RelativeLayout layout = (RelativeLayout) channelScrollView.getChildAt(0);
            if (layout != null) layout.removeAllViews();
        }
        LiveChannelItemView channelItemView;
        // An index past the pre-filled slots leaves the row empty and the arrows unchanged.
        if (currentIndex < channelsByIndex.size()) {
            List<LiveChannel> channels = channelsByIndex.get(currentIndex);
            if (channels != null && !channels.isEmpty()) {
                // At most 60 programs are shown; onChannelFocusEnter uses the same cap to detect
                // the last item.
                int channelCount = channels.size() > 60 ? 60 : channels.size(), currentLeft = 0;
                for (int i = 0; i < channelCount; i++) {
                    channelItemView = new LiveChannelItemView(this);
                    channelItemView.setTag(String.valueOf(i));
                    channelItemView.setSelectListener((ChannelSelectListener) this);
                    channelItemView.setItemListener((ChannelItemListener) this);
                    channelItemView.rowCallback = this;
                    channelItemView.setData(channels.get(i));
                    channelItemViews.add(channelItemView);
                }
                for (int i = 0; i < channelCount; i++) {
                    channelScrollView.addItem(channelItemViews.get(i), currentLeft, 0, 266, 146);
                    // Items are 266 px wide but lefts advance by 216, so neighbours overlap by 50
                    // px: lefts are 0, 216, 432 and so on.
                    currentLeft += 266 - 50;
                    if (i == 0) {
                        channelItemViews.get(i).setFocusNeighbors(new FocusNeighbors(null, channelCount > 1 ? channelItemViews.get(i + 1) : null, null, null));
                    } else if (i == channelCount - 1) {
                        channelItemViews.get(i).setFocusNeighbors(new FocusNeighbors(channelItemViews.get(i - 1), null, null, null));
                    } else {
                        channelItemViews.get(i).setFocusNeighbors(new FocusNeighbors(channelItemViews.get(i - 1), channelItemViews.get(i + 1), null, null));
                    }
                }
                // Adds one zero-size trailing view at the start of the container after the items.
                channelScrollView.addItem(new View(this), 0, 0, 0, 0);
                leftArrow.setVisibility(View.INVISIBLE);
                // The row starts scrolled to the left, so the left arrow is hidden and the right
                // arrow shows only when eight or more items are present.
                if (channelItemViews.size() < 8) {
                    rightArrow.setVisibility(View.INVISIBLE);
                } else {
                    rightArrow.setVisibility(View.VISIBLE);
                }
                // When the row is rebuilt after up was pressed in the video row, focus moves to
                // the first program item.
                if (focusInVideoRow) {
                    videoScrollView.setFocusable(false);
                    channelScrollView.setFocusable(true);
                    if (channelItemViews != null && !channelItemViews.isEmpty()) {
                        channelItemView = channelItemViews.get(0);
                        if (channelItemView != null) {
                            channelItemView.requestFocus();
                        }
                    }
                }
            } else {
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back is handled here on key down and always finishes the activity.
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the video row is consumed, so the framework does not run its own
                    // focus search; the focused item gets the focused drawable and its tag becomes
                    // lastFocusedVideo.
                    if (videoScrollView != null && videoScrollView.hasFocus()) {
                        focusInVideoRow = true;
                        RelativeLayout layout = (RelativeLayout) videoScrollView.getChildAt(0);
                        if (layout != null) {
                            focusedView = videoScrollView.getFocusedItem();
                            if (focusedView != null) {
                                UiHelper.a(focusedView, R.drawable.ic_live_video_focused);
                            }
                            String tag = focusedView != null ? (String) focusedView.getTag() : null;
                            if (!TextUtils.isEmpty(tag)) {
                                try {
                                    // A tag that does not parse resets the index to 0; an empty
                                    // tag or no focused item keeps the previous value.
                                    lastFocusedVideo = Integer.parseInt(tag);
                                } catch (Exception e) {
                                    lastFocusedVideo = 0;
                                }
                            }
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the program row always makes the video row focusable and returns
                    // focus to the item at lastFocusedVideo; the parsed tag does not change this.
                    if (channelScrollView != null && channelScrollView.hasFocus()) {
                        focusInVideoRow = false;
                        RelativeLayout channelLayout = (RelativeLayout) channelScrollView.getChildAt(0);
                        if (channelLayout != null) {
                            View focusedChannel = channelScrollView.getFocusedItem();
                            if (focusedChannel != null) {
                                String focusedTag = (String) focusedChannel.getTag();
                                if (!TextUtils.isEmpty(focusedTag)) {
                                    try {
                                        Integer.parseInt(focusedTag);
                                    } catch (Exception e) {
                                    }
                                    channelScrollView.setFocusable(false);
                                    videoScrollView.setFocusable(true);
                                    // Needs videoItemViews to be built and lastFocusedVideo to be
                                    // in range, otherwise get throws.
                                    videoItemViews.get(lastFocusedVideo).requestFocus();
                                    return true;
                                }
                            }
                        }
                        channelScrollView.setFocusable(false);
                        videoScrollView.setFocusable(true);
                        videoItemViews.get(lastFocusedVideo).requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Replaces the background of the video item remembered on the last up press with the
     * channel-logo focused drawable.
     */
    @Override
    public final void resetFocusedVideoBackground() {
        if (focusedView != null) {
            UiHelper.a(focusedView, R.drawable.ic_live_channel_logo_focused);
        }
    }

    @Override
    public final void onSubjectItemClick(int index) {
        // When UiHelper.d() is true, an item whose programs are already loaded launches its apps. An item
        // without loaded programs is selected instead and its programs are loaded after a 100 ms
        // delay.
        if (UiHelper.d()) {
            if (subjectChannels != null && !subjectChannels.isEmpty()) {
                List<LiveChannel> liveChannels = channelsByIndex.get(index);
                if (liveChannels != null && !liveChannels.isEmpty()) {
                    openChannelApps(index);
                } else {
                    // Clears the keys of the previously requested index before currentIndex moves
                    // to the clicked item.
                    clearCachedChannels(previousIndex);
                    currentIndex = index;
                    handler.sendEmptyMessageDelayed(101, 100);
                }
            }
        } else {
            openChannelApps(index);
        }
    }

    /**
     * index must be a valid position in subjectChannels, since get is called on it directly.
     */
    private void openChannelApps(int index) {
        if (subjectChannels != null && !subjectChannels.isEmpty()) {
            LiveSubjectChannel subjectChannel = subjectChannels.get(index);
            if (subjectChannel != null) {
                List<AppEntity> apps = subjectChannel.getApp();
                if (apps != null && !apps.isEmpty()) {
                    // Apps are launched only when the item carries a non-empty app list; the
                    // cleanup below runs either way.
                    AppUtils.launchApp(this, apps, subjectChannel.getPid(), subjectChannel.getPname());
                }
                if (handler != null) {
                    // Dropping every pending message stops a queued 101 from loading programs
                    // after the user has left for another app.
                    handler.removeCallbacksAndMessages(null);
                }
                // Clears the request keys of currentIndex, which may differ from the index just
                // opened.
                clearCachedChannels(currentIndex);
            }
        }
    }

    @Override
    public final void onChannelItemClick() {
        // Every program item opens the apps of the current subject item, not of the program
        // itself.
        openChannelApps(currentIndex);
    }

    @Override
    public final void onSubjectItemSelected(int idx) {
        currentIndex = idx;
        // currentIndex is updated first and previousIndex is cleared, so keys of the new index are
        // kept.
        clearCachedChannels(previousIndex);
        handler.sendEmptyMessageDelayed(101, 100);
    }

    @Override
    public final void onChannelFocusLeave(int index) {
        // Stored so onChannelFocusEnter can tell from which item focus came.
        focusedIndex = index;
    }

    @Override
    public final void onChannelFocusEnter(int index) {
        // Reads the filtered list, so its size matches the number of shown items up to the cap of
        // 60.
        List<LiveChannel> list = channelsByIndex.get(currentIndex);
        // Focus arriving from a higher index means a move to the left: with 10 programs, entering
        // index 3 leaves 10 - 3 = 7 > 6 items, so the right arrow shows.
        if (focusedIndex > index) {
            if (list != null && !list.isEmpty() && list.size() - index > 6) {
                rightArrow.setVisibility(View.VISIBLE);
            }
            if (index == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            // On a move to the right, the left arrow shows from index 6 onwards, when earlier
            // items are assumed to be scrolled out of view.
            if (index >= 6) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            // The right arrow hides on the last shown item, e.g. index 59 when 80 programs are
            // stored.
            if (list != null && !list.isEmpty() && index == Math.min(list.size(), 60) - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
            }
        }
    }
}
