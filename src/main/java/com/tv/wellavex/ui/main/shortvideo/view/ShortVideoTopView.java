/*
 * A TV home-screen block that pairs a main video player, fed by a selectable list of top items,
 * with a small video player fed by a second list. Child views are wired by id in onViewAdded as
 * the layout inflates, and setData then installs both lists and the row adapter; every method that
 * indexes topItems or smallVideoItems assumes setData has run with non-empty lists.
 * currentPosition and smallVideoPosition select the current entry of each list. smallSelected
 * records which player was started last, so focus returning to the block goes back to that player.
 * Completion callbacks advance each player through its own list with wraparound, while row clicks,
 * select keys and OnEnterFullScreenListener pass the current main item to outside code.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.SmallVideoItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;

import java.util.List;

import unnamed.ListUtil;
import unnamed.ScaleAnimUtil;
import unnamed.PlayRecorder;
import unnamed.VideoUrlParser;
import app.autosize.ScreenScaler;
import unnamed.DrawableFactory;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import unnamed.LogUtil;
import net.calnovan.NetworkUtil;
import unnamed.FocusHelper;
import unnamed.FocusUtil;
import unnamed.ColorResolver;

/**
 * Serves as the focus, click and key listener of both video containers and as the playback
 * listener of the main player; the small player gets its own anonymous listener in onViewAdded.
 */
public class ShortVideoTopView extends RelativeLayout implements View.OnFocusChangeListener,
        SimpleHalfScreenVideoView.PlaybackListener, View.OnClickListener, View.OnKeyListener {
    public static final String TAG = "ShortVideoTopView";
    public SimpleHalfScreenVideoView smallVideoView;
    public SimpleHalfScreenVideoView mainVideoView;
    public List<ShortVideoTopItemEntity> topItems;
    public List<SmallVideoItemEntity> smallVideoItems;
    public View smallCoverView;
    public View mainCoverView;
    public DalsariaRecyclerView recyclerView;
    public TextView titleView;
    public ImageView iconView;
    /**
     * While true, focus changes on the main container also start, resume or pause the main player.
     * onKey clears it on DPAD_RIGHT from the main container and sets it on the other arrow keys;
     * setIsShortVideoAction sets it from outside.
     */
    public boolean shortVideoAction;
    /**
     * playSmallVideo sets this and playMainVideo clears it, each only after finding a non-empty
     * URL. It starts true, so the small player is the default target of handleFocus and
     * onFocusChanged.
     */
    public boolean smallSelected = true;
    public View smallBorderView;
    public View mainBorderView;
    /**
     * The list row that currently holds focus, or null once that row loses focus; the delayed
     * overlay update reads it to skip stale work.
     */
    public ViewGroup focusedItem;
    public ViewGroup topContainer;
    public int focusedTextColor = Color.parseColor("#FFEEEEEE");
    public int unfocusedTextColor = Color.parseColor("#99EEEEEE");
    /**
     * Index into topItems of the item the main player shows, whose cover is loaded and whose row
     * carries the playing highlight.
     */
    public int currentPosition = 0;
    public OnEnterFullScreenListener enterFullScreenListener;

    public ShortVideoTopView(Context context) {
        this(context, null);
    }

    public ShortVideoTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Forwards the focus change to whichever video was played last
    public void handleFocus(boolean isFocus) {
        if (smallSelected) {
            handleSmallFocus(isFocus);
        } else {
            handleMainFocus(isFocus);
        }
    }

    /**
     * On gaining focus, a paused player resumes where it stopped, and any other state restarts the
     * current small item through playSmallVideo. Losing focus only pauses.
     */
    public void handleSmallFocus(boolean isFocus) {
        if (smallVideoView == null) {
            return;
        }
        if (isFocus) {
            if (smallVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeSmallVideo();
            } else {
                playSmallVideo();
            }
        } else {
            pauseSmallVideo();
        }
    }

    /**
     * Same rule as handleSmallFocus, applied to the main player and currentPosition.
     */
    public void handleMainFocus(boolean isFocus) {
        if (mainVideoView == null) {
            return;
        }
        if (isFocus) {
            if (mainVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeMainVideo();
            } else {
                playMainVideo();
            }
        } else {
            pauseMainVideo();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void pauseSmallVideo() {
        if (smallVideoView != null) {
            smallVideoView.pause();
        }
    }

    public void pauseMainVideo() {
        if (mainVideoView != null) {
            mainVideoView.pause();
        }
    }

    /**
     * Wraps to the first row at the end of the list. For example, with 5 items and currentPosition
     * 4, 4 + 1 >= 5 gives 0. The list selection moves before selectItem, so the highlighted row
     * matches the item that starts.
     */
    public final void playNextItem() {
        int recyclerPosition = currentPosition + 1 >= topItems.size() ? 0 : currentPosition + 1;
        recyclerView.setSelectedPosition(recyclerPosition);
        selectItem(recyclerPosition);
    }

    /**
     * Same wraparound over the small list: with 3 items and position 2, the next index is 0. It
     * runs when the small player reports completion.
     */
    public final void playNextSmallVideo() {
        int recyclerPosition = smallVideoPosition + 1 >= smallVideoItems.size() ? 0 : smallVideoPosition + 1;
        smallVideoPosition = recyclerPosition;
        playSmallVideo();
    }

    @Override
    public void onClick(View v) {
        // A click on the main container toggles playback: a playing player pauses, a paused one
        // resumes, and any other state starts the current item anew. A click on the small
        // container opens the full page instead.
        if (v.getId() == R.id.short_video_main_video) {
            if (mainVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                pauseMainVideo();
            } else if (mainVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumeMainVideo();
            } else {
                playMainVideo();
            }
        } else if (v.getId() == R.id.short_video_small_video) {
            openSmallVideoPage();
        }
    }

    /**
     * Index into smallVideoItems. It picks the small cover, the stream and the id passed to
     * SmallVideoPlayActivity, and playNextSmallVideo advances it.
     */
    public int smallVideoPosition = 0;

    @Override
    public void onDetachedFromWindow() {
        // Only the main player is paused here. The small player is released only by
        // releaseSmallVideo or openSmallVideoPage.
        super.onDetachedFromWindow();
        pauseMainVideo();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each video container grows by 5% while focused and scales back when it loses focus.
        if (hasFocus) {
            ScaleAnimUtil.scaleUp(v, 1.05f);
        } else {
            ScaleAnimUtil.scaleDown(v, 1.05f);
        }
        if (v.getId() == R.id.short_video_main_video) {
            v.findViewById(R.id.main_focus_view).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            if (mainBorderView != null) {
                mainBorderView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            // The main player follows focus only while shortVideoAction is set. DPAD_RIGHT from
            // the main container clears it in onKey before focus moves, so the player keeps
            // running after focus leaves to the right.
            if (shortVideoAction) {
                handleMainFocus(hasFocus);
            }

        }
        if (v.getId() == R.id.short_video_small_video) {
            v.findViewById(R.id.small_focus_view).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            if (smallBorderView != null) {
                smallBorderView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
            // Unlike the main player, the small player always follows focus: it starts or resumes
            // on gain and pauses on loss.
            handleSmallFocus(hasFocus);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            if (smallSelected) {
                if (smallVideoView != null) {
                    ((View) smallVideoView.getParent()).requestFocus();
                }
            } else {
                if (mainVideoView != null) {
                    ((View) mainVideoView.getParent()).requestFocus();
                }
            }
        }
    }

    /**
     * An empty URL returns before smallSelected changes. Without a network connection the flag is
     * still set but nothing plays. Otherwise the cover is reloaded, the URL goes through
     * VideoUrlParser.resolve, and the player is released before startPlay so it holds only the new
     * stream.
     */
    public final void playSmallVideo() {
        String videoUrl = smallVideoItems.get(smallVideoPosition).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        smallSelected = true;
        if (!TextUtils.isEmpty(videoUrl) && NetworkUtil.isConnected()) {
            loadSmallCover();
            String playUrl = VideoUrlParser.resolve(videoUrl);
            LogUtil.d(TAG, "smallVideoUrl--->" + playUrl);
            smallVideoView.release();
            smallVideoView.startPlay(playUrl);
            StatisticsManager.getInstance().onEvent("small_video_play");
        }
    }

    /**
     * The item is marked playing before the network check. With a connection, this reloads the
     * cover and resolves the URL, passing the current time twice. It then restarts the player,
     * records the play and a start report with the duration and size read right after startPlay,
     * sets the title, and redraws every row so the highlight moves.
     */
    public final void playMainVideo() {
        String videoUrl = topItems.get(currentPosition).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        smallSelected = false;
        topItems.get(currentPosition).setPlaying(true);
        if (!TextUtils.isEmpty(videoUrl) && NetworkUtil.isConnected()) {
            loadMainCover();
            String playUrl = VideoUrlParser.resolveWithTime(System.currentTimeMillis(), System.currentTimeMillis(), videoUrl);
            mainVideoView.release();
            mainVideoView.startPlay(playUrl);
            StatisticsManager.getInstance().onEvent("app_xiaoshipin");
            StatisticsManager.getInstance().onEvent("APP_xiaoshipin");
            PlayRecorder.recordPlay(topItems.get(currentPosition).getId());
            PlayRecorder.reportStart(topItems.get(currentPosition).getId(), "", mainVideoView.getDuration(), 0,
                    mainVideoView.getVideoWidth(), mainVideoView.getVideoHeight());
            mainVideoView.setVideoTitle(topItems.get(currentPosition).getTitle());
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Passes the item's stored URL to playOrResume and does nothing unless the player is paused,
     * so a playing or idle player is left as it is.
     */
    public void resumeSmallVideo() {
        String videoUrl = smallVideoItems.get(smallVideoPosition).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (smallVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            smallVideoView.playOrResume(videoUrl);
        }
    }

    /**
     * Main-player counterpart of resumeSmallVideo, keyed on currentPosition.
     */
    public void resumeMainVideo() {
        String videoUrl = topItems.get(currentPosition).getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (mainVideoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
            mainVideoView.playOrResume(videoUrl);
        }
    }

    /**
     * Moves the index and redraws the rows without starting playback or clearing the previous
     * item's playing flag; the next play or focus gain uses the new index.
     */
    public void setCurrentVideoPos(int pos) {
        currentPosition = pos;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int childId = child.getId();
        switch (childId) {
            case R.id.top_layout:
                topContainer = (ViewGroup) child;
                titleView = topContainer.findViewById(R.id.short_video_top_txt);
                titleView.setTextColor(Color.BLACK);
                iconView = topContainer.findViewById(R.id.short_video_top_icon);
                // The animation-list background set here is started by the row focus handler when
                // the focused row is the playing one.
                iconView.setBackgroundResource(R.drawable.animlist_top_audio);
                topContainer.setBackgroundColor(ColorResolver.getColorSafe(R.color.transparent_black_30));
                break;
            case R.id.short_video_recycler_view:
                recyclerView = (DalsariaRecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // A fling is stopped as soon as it reaches the settling state, so the list
                        // does not keep coasting past the focused row.
                        if (newState == DalsariaRecyclerView.SCROLL_STATE_SETTLING) {
                            recyclerView.stopScroll();
                        }
                    }
                });
                break;
            case R.id.short_video_small_video:
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                smallVideoView = (SimpleHalfScreenVideoView) child.findViewById(R.id.view_item_small_video_video);
                smallBorderView = child.findViewById(R.id.short_video_small_video_border);
                // Both containers get the same color focus drawable, shown only while the
                // container is focused.
                smallBorderView.setBackgroundDrawable(DrawableFactory.createColorFocusDrawable(getContext(), Color.parseColor("#F0C41C")));
                smallCoverView = child.findViewById(R.id.view_item_small_video_cover);
                // Only completion matters for the small player: it moves to the next small item
                // with wraparound. The main player uses this view's own PlaybackListener methods.
                smallVideoView.setOnSimpleHalfScreenVideoViewListener(new SimpleHalfScreenVideoView.PlaybackListener() {
                    @Override
                    public void onPlaying() {

                    }

                    @Override
                    public void onCompleted() {
                        playNextSmallVideo();
                    }

                    @Override
                    public void onPaused() {

                    }
                });
                break;
            case R.id.short_video_main_video:
                child.setOnClickListener(this);
                child.setOnKeyListener(this);
                child.setOnFocusChangeListener(this);
                mainVideoView = (SimpleHalfScreenVideoView) child.findViewById(R.id.short_video_main_video_video);
                mainBorderView = child.findViewById(R.id.short_video_main_video_border);
                mainBorderView.setBackgroundDrawable(DrawableFactory.createColorFocusDrawable(getContext(), Color.parseColor("#F0C41C")));
                mainCoverView = child.findViewById(R.id.short_video_main_video_cover);
                // With this view as listener, completion of the main video runs onCompleted and so
                // playNextItem.
                mainVideoView.setOnSimpleHalfScreenVideoViewListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Must run after the children are added, since it sets the adapter on recyclerView. Both lists
     * are replaced but currentPosition and smallVideoPosition are kept, so those indexes must stay
     * within the new lists before the covers load.
     */
    public void setData(MainShortVideoTopComb data) {
        topItems = data.getItems();
        smallVideoItems = data.getSmallVideoItems();
        recyclerView.setAdapter(new VideoAdapter(LayoutInflater.from(getContext())));
        loadMainCover();
        loadSmallCover();
    }

    public void setIsShortVideoAction(boolean status) {
        shortVideoAction = status;
    }

    @Override
    public void onPlaying() {
    }

    @Override
    public void onCompleted() {
        // The next item (wrapping) is selected; selectItem reports the finished item's progress.
        playNextItem();
    }

    @Override
    public void onPaused() {

    }

    /**
     * The listener sees the down event before the framework moves focus for an arrow key, so the
     * shortVideoAction value set here is already in place when the main container's focus listener
     * runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v == mainVideoView.getParent()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    shortVideoAction = false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    shortVideoAction = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    shortVideoAction = true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    shortVideoAction = true;
                }
            }
            if (v == smallVideoView.getParent()) {//小视频获取焦点时
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {//短视频向左按钮拦截
                    return FocusHelper.handleLeft(v);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    shortVideoAction = true;
                }
            }
            // On either container, center, Enter and the Y button are consumed: the main container
            // asks for full screen and the small container opens its page.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                    keyCode == KeyEvent.KEYCODE_ENTER ||
                    keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
                if (v.getId() == R.id.short_video_main_video) {
                    notifyEnterFullScreen();
                } else if (v.getId() == R.id.short_video_small_video) {
                    openSmallVideoPage();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The small player is released first, so its stream stops before the full page opens with the
     * current small item's id.
     */
    public final void openSmallVideoPage() {
        smallVideoView.release();
        SmallVideoPlayActivity.start(getContext(), smallVideoItems.get(smallVideoPosition).getId());
    }

    /**
     * Skipped when the cover view is absent or the list is empty. A zero color clears any
     * background behind the image, and the default drawable covers a missing or failed picture.
     */
    public final void loadSmallCover() {
        if (smallCoverView != null && !ListUtil.isEmpty(smallVideoItems)) {
            smallCoverView.setBackgroundColor(0);
            ImageLoader.load(smallVideoItems.get(smallVideoPosition).getPic(), (ImageView) smallCoverView, R.drawable.default_small_video_cover);
        }
    }

    /**
     * Same as loadSmallCover for the current top item, with the horizontal default cover.
     */
    public final void loadMainCover() {
        if (mainCoverView != null && !ListUtil.isEmpty(topItems)) {
            mainCoverView.setBackgroundColor(0);
            ImageLoader.load(topItems.get(getCurrentPosition()).getPic(), (ImageView) mainCoverView, R.drawable.default_horizontal_cover);
        }
    }

    /**
     * Has one row per top item. The adapter itself is the click, focus and key listener of every
     * row and finds the row's holder through recyclerView.getChildViewHolder.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ItemViewHolder> implements View.OnClickListener,
            View.OnFocusChangeListener,
            View.OnKeyListener {
        public LayoutInflater inflater;

        public VideoAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.view_item_main_video, parent, false);
            ScreenScaler.scaleViewTree(itemView);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The playing highlight comes from the entity's flag at bind time, so a redraw after a
            // flag changes is what moves the highlight between rows.
            holder.bind(topItems.get(position));
            holder.setPlayingState(topItems.get(position).isPlaying());

        }

        @Override
        public int getItemCount() {
            return topItems == null ? 0 : topItems.size();
        }

        /**
         * Clicking the row that is already playing asks for full screen; any other row becomes the
         * current item and starts playing.
         */
        @Override
        public void onClick(View v) {
            StatisticsManager.getInstance().onEvent("click_xiaoshipin_toutiao");
            ItemViewHolder holder = ((ItemViewHolder) recyclerView.getChildViewHolder(v));
            if (holder.item.isPlaying()) {
                notifyEnterFullScreen();
            } else {
                selectItem(holder.getAdapterPosition());
            }
        }

        /**
         * Gaining focus schedules the overlay update 20 ms later. It copies the row's title, shows
         * and starts the animated icon only for the playing row, moves the overlay over the row
         * through FocusUtil, and makes it visible. Losing focus hides the overlay at once and
         * resets the title color from the playing flag.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ItemViewHolder holder = ((ItemViewHolder) recyclerView.getChildViewHolder(v));
            if (hasFocus) {
                focusedItem = (ViewGroup) v;
                v.postDelayed(() -> {
                    // Focus left the list within the 20 ms: its loss already hid the overlay.
                    if (focusedItem == null) {
                        return;
                    }
                    titleView.setText(holder.title.getText().toString());
                    if (holder.item.isPlaying()) {
                        iconView.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) iconView.getBackground()).start();
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                    FocusUtil.moveFocusBorder(topContainer, focusedItem);
                    topContainer.setVisibility(View.VISIBLE);
                }, 20);
            } else {
                topContainer.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(holder.item.isPlaying() ? focusedTextColor : unfocusedTextColor);
                // The field is cleared only while it still points at this row, so a loss from
                // another row cannot wipe the row that now holds focus.
                if (focusedItem == v) {
                    focusedItem = null;
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // DPAD_RIGHT on any row is consumed and plays an edge animation on the overlay, so
                // focus never leaves the list to the right.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ScaleAnimUtil.playEdgeAnim(topContainer);
                    return true;
                }
            }
            return false;
        }


        /**
         * border holds the row's icon view, whose animation-list background marks the playing row.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ShortVideoTopItemEntity item;
            public View border;

            public ItemViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.short_video_top_txt);
                title.setTextColor(unfocusedTextColor);
                border = itemView.findViewById(R.id.short_video_top_icon);
                itemView.setOnClickListener(VideoAdapter.this);
                itemView.setOnFocusChangeListener(VideoAdapter.this);
                itemView.setOnKeyListener(VideoAdapter.this);
            }

            public void bind(ShortVideoTopItemEntity item) {
                this.item = item;
                if (item != null) {
                    title.setText(item.getTitle());
                }
            }

            /**
             * The icon is shown and animated only when its background is an AnimationDrawable;
             * otherwise only the title color changes.
             */
            public void setPlayingState(boolean isPlaying) {
                title.setTextColor(isPlaying ? focusedTextColor : unfocusedTextColor);
                Drawable background = border.getBackground();
                if (background instanceof AnimationDrawable) {
                    if (isPlaying) {
                        border.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) background).start();
                    } else {
                        border.setVisibility(View.GONE);
                        ((AnimationDrawable) background).stop();
                    }
                }
            }
        }
    }

    /**
     * Reports progress for the current item from the main player's position, duration and video
     * size. Any exception is swallowed, so a failed report never interrupts selectItem or
     * stopMainVideo.
     */
    public final void reportPlayStats() {
        try {
            PlayRecorder.reportProgress(topItems.get(currentPosition).getId(), "", mainVideoView.getCurrentPosition(),
                    mainVideoView.getDuration(),
                    mainVideoView.getVideoWidth(), mainVideoView.getVideoHeight(), 0);
        } catch (Exception e) {
        }
    }

    public void selectItem(int position) {
        // Clears the old item's flag and reports its progress before the index moves;
        // playMainVideo sets the new one.
        topItems.get(currentPosition).setPlaying(false);
        reportPlayStats();
        currentPosition = position;
        playMainVideo();
    }

    public void setOnEnterFullScreenListener(OnEnterFullScreenListener listener) {
        enterFullScreenListener = listener;
    }

    /**
     * Does nothing without items or a listener. It passes the whole list, the current index and
     * that item's stored, unresolved URL.
     */
    public final void notifyEnterFullScreen() {
        if (!ListUtil.isEmpty(topItems) && enterFullScreenListener != null) {
            enterFullScreenListener.onEnterFullScreen(topItems, getCurrentPosition(),
                    topItems.get(currentPosition).getVideo());
        }
    }

    public void releaseSmallVideo() {
        if (smallVideoView != null) {
            smallVideoView.release();
        }
    }

    /**
     * The playing flag is cleared first. Progress is reported only when the player position is at
     * least 5000, and the player is released last. topItems must be non-empty here, as it is
     * indexed without a check.
     */
    public void stopMainVideo() {
        topItems.get(currentPosition).setPlaying(false);
        if (mainVideoView != null && mainVideoView.getCurrentPosition() >= 5000) {
            reportPlayStats();
        }
        if (mainVideoView != null) {
            mainVideoView.release();
        }
    }

    /**
     * Implemented outside this view to open full-screen playback. It receives the whole top list,
     * the current index and that item's URL.
     */
    public interface OnEnterFullScreenListener {
        void onEnterFullScreen(List<ShortVideoTopItemEntity> data, int position, String url);
    }
}
