/*
 * Lays out a video pane beside a vertical list of titles and keeps one shared video player in step
 * with focus, clicks and D-pad keys. setData stores the item list. The inner ItemAdapter and the
 * playback methods both index that list, and the video view records which index is playing, so a
 * click on the pane or on the playing title opens that item through ActivityLauncher. When the
 * pane or a title gains focus and the player is idle, stopped, completed or in error, the preview
 * starts from the list's selected position. The enclosing LiveTvShoppingRowView is found by
 * walking up the parents, and pressing down from the last title moves its grid to the next row.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.VideoRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

import java.util.List;

import unnamed.ListUtil;
import unnamed.ScaleAnimUtil;
import app.anim.ViewUtil;
import unnamed.DrawableFactory;
import unnamed.DrawableUtil;
import unnamed.ActivityLauncher;
import app.util.FocusNavUtil;
import unnamed.ColorResolver;

public class LiveTvShoppingItemView extends RelativeLayout implements View.OnFocusChangeListener, BaseGridView.OnKeyInterceptListener, View.OnClickListener {
    /**
     * List of titles; its keys first pass through onInterceptKeyEvent, which decides what happens
     * at the list's edges.
     */
    public DalsariaRecyclerView recyclerView;
    public LiveTvShoppingVideoView videoView;
    public VideoRelativeLayout videoLayout;
    /**
     * Shared by the adapter, startPlayAt and both click handlers; an index into it is both a list
     * position and the video view's current playing position.
     */
    public List<HomeAppItemVM> itemVMs;

    /**
     * Set by dispatchKeyEvent from the last key-down while the video pane had focus and read when
     * the pane loses focus: menu and right leave the video playing, any other key makes the focus
     * loss stop it.
     */
    public boolean stopOnFocusLoss;

    public LiveTvShoppingItemView(Context context) {
        this(context, null);
    }

    public LiveTvShoppingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTvShoppingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Lets children draw past their own bounds, which the focused pane's decoration and the
        // scaled titles may need.
        setClipChildren(false);
        ViewUtil.setSize(this, 1765, 656);
        View inflate = View.inflate(getContext(), com.tv.wellavex.R.layout.live_tv_shopping_item_view, this);

        videoLayout = (VideoRelativeLayout) inflate.findViewById(com.tv.wellavex.R.id.live_tv_shopping_video_layout);
        ViewUtil.setSize(videoLayout, 1159, 656);

        videoView = (LiveTvShoppingVideoView) inflate.findViewById(com.tv.wellavex.R.id.live_tv_shopping_video);
        // The video is 8 units smaller than its layout in each direction (1151x648 inside
        // 1159x656), leaving room for the frame and focus background drawn on the layout.
        ViewUtil.setSize(videoView, 1151, 648);

        // The fixed video background is applied only when ColorResolver reports touch mode;
        // otherwise the pane's look comes from the focus handling in onFocusChange.
        if (ColorResolver.isTouchMode()) {
            DrawableUtil.setBackground(videoView, com.tv.wellavex.R.drawable.live_tv_shopping_video_bg);
        }

        recyclerView = (DalsariaRecyclerView) inflate.findViewById(com.tv.wellavex.R.id.live_tv_shopping_list);
        ViewUtil.setSizeAndMargins(recyclerView, 618, 648, -4, 4);
        recyclerView.init(getContext());

        ItemAdapter adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        // Focus and clicks go to the pane layout, not to the video view itself, so onFocusChange
        // receives the layout as its view.
        videoLayout.setOnFocusChangeListener(this);
        videoLayout.setOnClickListener(this);
        recyclerView.setOnKeyInterceptListener(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(videoLayout.isFocused() && event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                default:
                    stopOnFocusLoss = true;
                    break;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    stopOnFocusLoss = false;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    stopOnFocusLoss = true;
                    return FocusNavUtil.moveBackwardAtStart(this);

            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Only stores the list; it neither notifies the adapter nor starts playback.
     */
    public void setData(List<HomeAppItemVM> itemVMs) {
        this.itemVMs = itemVMs;
    }

    @Override
    public void onClick(View v) {
        if (videoView == null) {
            return;
        }

        if(ListUtil.isEmpty(itemVMs)) {
            return;
        }

        videoView.stop();
        int currentPlayingPosition = videoView.getCurrentPlayingPosition();
        PlayViewEntity entity = itemVMs.get(currentPlayingPosition).getModel().getView();
        if (entity != null) {
            ActivityLauncher.playVideo(getContext(), String.valueOf(entity.getCatid()), entity.getId(), entity.getUrl());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(videoView != null) {
            videoView.stop();
            videoView.release();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            getFocusForStartPlay();
            v.bringToFront();
            DrawableUtil.setBackground(v, DrawableFactory.createFocusDrawable(getContext()));
        } else {
            if(stopOnFocusLoss) {
                videoView.stop();
            }
            DrawableUtil.setBackground(v, null);
            detachViewFromParent(v);
            LayoutParams layoutParams = new LayoutParams(ViewUtil.scaleWidth(1159), ViewUtil.scaleHeight(656));
            attachViewToParent(v, 0, layoutParams);
        }
    }

    /**
     * Called by the row view's stopFirstItem; does nothing before the video view exists.
     */
    public void stopPlayback() {
        if (videoView == null) {
            return;
        }
        videoView.stop();
    }

    /**
     * true restarts the title at the current playing position when the player is in error, idle,
     * stopped or completed, so a playing or buffering video is left alone; false always stops it.
     */
    public void handleFocusPlayback(boolean handle) {
        if (videoView == null) {
            return;
        }

        if (handle) {
            HqPlayerState current = videoView.getPlayerState();
            if (current == HqPlayerState.PLAYER_STATE_ERROR
                    || current == HqPlayerState.PLAYER_STATE_IDLE
                    || current == HqPlayerState.PLAYER_STATE_STOPPED
                    || current == HqPlayerState.PLAYER_STATE_COMPLETED) {
                startPlayAt(videoView.getCurrentPlayingPosition());
            }
        } else {
            videoView.stop();
        }

    }

    /**
     * Uses the list's selected position, not the playing one. The extra null check on getplay()
     * lets a video view with no player through to startPlayAt, which still applies its own state
     * check.
     */
    private void getFocusForStartPlay() {
        if(videoView.getplay() == null
                || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_STOPPED)
                || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_ERROR)
                || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_IDLE)
                || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_COMPLETED)) {
            startPlayAt(recyclerView.getSelectedPosition());
        }
    }

    /**
     * Does nothing while a video is playing. A position of -1 (no selection) plays item 0 and
     * records 0 as the current position. Each item must carry a view entity with a play URL.
     */
    public void startPlayAt(int position) {
        if (ListUtil.isEmpty(itemVMs)) {
            return;
        }

        if (videoView != null) {
            HqPlayerState current = videoView.getPlayerState();
            if (current == HqPlayerState.PLAYER_STATE_STOPPED
                    || current == HqPlayerState.PLAYER_STATE_COMPLETED
                    || current == HqPlayerState.PLAYER_STATE_ERROR
                    || current == HqPlayerState.PLAYER_STATE_IDLE) {
                // For completed and error states this call reaches the player; for idle and
                // stopped the video view's stop skips it.
                videoView.stop();
                // Any position other than -1 is used as is and must be within itemVMs: with three
                // items and selection 2, item 2 plays and 2 becomes the current playing position.
                videoView.play(itemVMs.get(position == -1 ? 0 : position).getModel().getView().getPlay_url());
                videoView.setCurrentPlayingPosition(position == -1 ? 0 : position);
            }
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if(recyclerView == null) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    int selectedPosition = recyclerView.getSelectedPosition();
                    // Example: with 5 titles only selection 4 takes this branch; selections 0 to 3
                    // fall through and the list moves down itself.
                    if (selectedPosition == recyclerView.getAdapter()
                            .getItemCount() - 1) {

                        View focusView = recyclerView
                                .getLayoutManager()
                                .findViewByPosition(selectedPosition);

                        //获取到所在Row中的父View
                        View rowParent = findRowParent((View) LiveTvShoppingItemView.this);

                        if (rowParent != null) {
                            //获取到滚动控件
                            ViewParent parent = rowParent.getParent();
                            if (parent instanceof BaseGridView) {
                                BaseGridView scrollView = (BaseGridView) parent;

                                //当滚动控件当前选中最后一项，做边界动画
                                if (scrollView.getSelectedPosition() == scrollView
                                        .getAdapter()
                                        .getItemCount() - 1) {
                                    ScaleAnimUtil.shakeVertically(focusView);
                                } else {
                                    scrollView.setSelectedPositionSmooth(scrollView.getSelectedPosition() + 1);

                                    //停止播放
                                    if (videoView != null) {
                                        videoView.stop();
                                    }
                                }

                                // Consumed whether it shook or moved; if no row or grid parent is
                                // found, the key falls through to the list.
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (recyclerView.getSelectedPosition() == 0) {
                        if(videoView != null) {
                            videoView.stop();
                        }
                        return FocusNavUtil.moveBackwardAtStart(this);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
            }
        }

        return false;
    }

    /**
     * Climbs one parent per call until a LiveTvShoppingRowView is reached and returns it; every
     * parent on the way is cast to ViewGroup.
     */
    public final View findRowParent(View current) {
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent instanceof LiveTvShoppingRowView) {
            return parent;
        }
        return findRowParent(parent);
    }

    /**
     * Binds one title per entry of the outer itemVMs and reads that list directly, so its count
     * follows whatever setData last stored.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131427592, parent, false);
            return new ItemViewHolder(view);
        }

        /**
         * The first title sits flush at the top and every later one gets a 1-unit gap above it,
         * scaled by width. The null check below covers only the view model; its model and view
         * entity are read without checks.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            //1px
            if(position == 0) {
                ((MarginLayoutParams) holder.container.getLayoutParams()).topMargin = 0;
            } else {
                ((MarginLayoutParams) holder.container.getLayoutParams()).topMargin = ViewUtil.scaleWidth(1);
            }

            HomeAppItemVM itemVM = itemVMs.get(position);
            if (itemVM != null) {
                holder.titleView.setText(itemVM.getModel().getView().getName());
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 whenever ListUtil.isEmpty holds for the list.
            return ListUtil.isEmpty(itemVMs) ? 0 : itemVMs.size();
        }

        /**
         * Clicks and focus are taken by the title container rather than the whole item view.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
            public final FrameLayout container;
            public final TextView titleView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ViewUtil.autoScale(itemView);

                container = (FrameLayout) itemView.findViewById(com.tv.wellavex.R.id.live_tv_shopping_title_container);

                titleView = (TextView) itemView.findViewById(com.tv.wellavex.R.id.live_tv_shopping_title);

                container.setOnClickListener(this);
                container.setOnFocusChangeListener(this);
            }

            @Override
            public void onClick(View v) {
                if(ListUtil.isEmpty(itemVMs)) {
                    return;
                }

                int adapterPosition = getAdapterPosition();

                if(videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) || videoView.isPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW)) {
                    HomeItemEntity item = itemVMs.get(adapterPosition).getModel();

                    //如果当前点击的Item和正在播放的相同
                    if (adapterPosition == videoView.getCurrentPlayingPosition()) {
                        videoView.stop();
                        PlayViewEntity entity = item.getView();
                        if (entity != null) {
                            ActivityLauncher.playVideo(getContext(), String.valueOf(entity.getCatid()), entity.getId(), entity.getUrl());
                            return;
                        }
                    }
                }

                videoView.stop();
                videoView.play(itemVMs.get(adapterPosition).getModel().getView().getPlay_url());
                videoView.setCurrentPlayingPosition(adapterPosition);
                setVideoBackgroundBlack();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getFocusForStartPlay();
                    DrawableUtil.setBackground(v, DrawableFactory.createGradient(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02, 0xfffe7a00));
                    ScaleAnimUtil.scaleUp(v);
                } else {
                    DrawableUtil.setBackground(v, com.tv.wellavex.R.color.live_item_bg);
                    ScaleAnimUtil.zoomOutDefault(v);
                }
            }
        }
    }

    /**
     * Replaces any touch-mode frame behind the video with plain black; only a title click that
     * starts a new preview calls it.
     */
    public final void setVideoBackgroundBlack() {
        if (videoView == null) {
            return;
        }
        DrawableUtil.setBackground(videoView, R.color.black);
    }

}
