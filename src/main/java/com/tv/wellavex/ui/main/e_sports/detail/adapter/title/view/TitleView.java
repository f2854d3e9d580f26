/*
 * Drives the top of the e-sports detail page: a video view plays the room at currentIndex in
 * liveRooms, next to a strip of room tiles and a watch-record list. setData loads the rooms and
 * plays the first one once while its first flag is set. Choosing a new tile switches playback;
 * choosing the current one opens RoomActivity. Errors and seeks reported by ESportsVideoView
 * schedule a delayed message 1 on TitleHandler, which reports the current room id to
 * OnHomeTitleListener. Moving focus down out of the area stops playback, and a later key release
 * restarts it.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.CSRoomOfflineEvent;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import app.esports.detail.ESportsCallback;
import app.util.DrawableFactory;
import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;
import app.event.EventBus;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 详情页顶部
 */

public class TitleView extends KSRelativeLayout implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener, ESportsVideoView.VideoViewListener, TopLineRoomView.OnRoomSelectedListener {
    public ESportsVideoView videoView;
    public KSView focusMaskView;
    public TopLineRoomView topLineRoomView;
    public WatchRecordView watchRecordView;
    /**
     * Rooms from the last setData; setData and onRoomSelected keep currentIndex inside its range.
     */
    public List<LiveRoomEntity> liveRooms;
    /**
     * Counts delayed messages scheduled by onSeekStart (cap 2); errorTipCount does the same for
     * onError (cap 3); onPlaying and onStopped reset both.
     */
    public int showTipCount = 0;
    public int errorTipCount = 0;
    public int currentIndex = 0;
    public TitleHandler handler;
    public OnHomeTitleListener homeTitleListener;

    public TitleView(Context context) {
        super(context);
        initView();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        View view = inflate(getContext(), R.layout.view_detail_top, this);
        watchRecordView = view.findViewById(R.id.wrv_watch_record);
        videoView = view.findViewById(R.id.ima_top);
        ScreenScaler.setScaledLayout(videoView, 916, 514, 37, 0, 0, 0);
        videoView.setOnVideoViewListener(this);
        focusMaskView = view.findViewById(R.id.idv_focus_mask);
        topLineRoomView = view.findViewById(R.id.trv_top_room);

        videoView.setOnClickListener(this);
        videoView.setOnFocusChangeListener(this);
        videoView.setOnKeyListener(this);
        topLineRoomView.setOnTopLineRoomViewListener(this);

        BackgroundUtil.setBackground(focusMaskView, DrawableFactory.createWhiteStrokeDrawable(getContext()));
        BackgroundUtil.setBackground(videoView, com.ixraren.ottplayer.R.color.black);
        // Must exist before any player callback, because onPlaying, onError and onSeekStart use it
        // without a null check.
        handler = new TitleHandler(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Pressing down from the first or second watch record, or from the last tile of the room
        // strip, stops the video as focus leaves this area downward.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (watchRecordView.hasFocus()) {
                View view = watchRecordView.getFocusedChild();
                int id = view.getId();
                if (id == R.id.iv_first_watch_record || id == R.id.iv_second_watch_record) {
                    stopVideo();
                }
            } else if (topLineRoomView.hasFocus()) {
                View view = topLineRoomView.getFocusedChild();
                TopLineRoomItemView topLineRoomItemView = topLineRoomView.getLastView();
                if (topLineRoomItemView != null && topLineRoomItemView == view) {
                    stopVideo();
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_STOPPED || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_IDLE || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR)) {
            playCurrent();
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean requestPlayerFocus() {
        if (videoView != null)
            return videoView.requestFocus();
        return false;
    }

    public void resetPlayer() {
        videoView.releasePlayer();
    }

    public void stopPlayback() {
        if (videoView == null)
            return;
        // stopPlay() is skipped when the player is already stopped.
        if (videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_STOPPED) {
            videoView.stopPlay();
        }
    }

    public void replayIfNeeded() {
        if (videoView == null)
            return;
        HqPlayerState state = videoView.getPlayerState();
        switch (state) {
            case PLAYER_STATE_STOPPED:
            case PLAYER_STATE_ERROR:
            case PLAYER_STATE_COMPLETED:
            // Paused counts too; playCurrent restarts through playEntity, which stops and starts
            // the stream again instead of resuming it.
            case PLAYER_STATE_PAUSED:
                playCurrent();
                break;
            default:
                break;
        }
    }

    public void playCurrent() {
        if (CollectionUtils.isEmpty(liveRooms))
            return;
        // An empty list returns early; a null entry at currentIndex is skipped without playing.
        LiveRoomEntity entity = liveRooms.get(currentIndex);
        if (entity != null)
            playEntity(entity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ima_top) {
            if (!CollectionUtils.isEmpty(liveRooms)) {
                LiveRoomEntity entity = liveRooms.get(currentIndex);
                if (entity != null)
                    RoomActivity.launch(getContext(), entity.getId() + "");
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!CollectionUtils.isEmpty(liveRooms))
            liveRooms.get(0).setFirst(false);
        if (videoView != null)
            currentIndex = 0;
        if (handler != null) {
            // Drops any pending message 1, so notifyRoomId does not run after the view has left
            // the window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Raised above the video so the stroke frame shows over the player while it holds
            // focus.
            focusMaskView.bringToFront();
            focusMaskView.setVisibility(VISIBLE);
        } else {
            focusMaskView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-downs on the video view are handled; anything else returns false and keeps
        // default handling.
        if (v.getId() == R.id.ima_top && event.getAction() == KeyEvent.ACTION_DOWN)
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Stops playback but falls through to return false, so the normal downward
                    // focus search still runs.
                    stopVideo();
                    break;
                // 播放历史
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return watchRecordView.requestFirstFocus();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Focuses the tile of the room now playing, not the nearest one.
                    topLineRoomView.focusItem(currentIndex);
                    return true;
                default:
                    break;
            }
        return false;
    }

    @Override
    public void onPlaying() {
        errorTipCount = 0;
        showTipCount = 0;
        // A successful play cancels any pending message 1 from an earlier error or seek.
        handler.removeMessages(1);
    }

    @Override
    public void onStopped() {
        errorTipCount = 0;
        // Resets both caps but, unlike onPlaying, leaves a pending message in place.
        showTipCount = 0;
    }

    @Override
    public void onError() {
        // obtainMessage targets this handler, so this checks for a pending message 1, which
        // onSeekStart shares. Example: an error at 0 ms schedules the message for 3000 ms, and
        // errors before then are ignored. After three scheduled messages, no more are sent until
        // onPlaying or onStopped resets the count.
        if (!handler.obtainMessage().getTarget().hasMessages(1) && errorTipCount < 3) {
            handler.sendEmptyMessageDelayed(1, 3000);
            errorTipCount++;
        }
    }

    @Override
    public void onSeekStart() {
        if (!handler.obtainMessage().getTarget().hasMessages(1) && showTipCount < 2) {
            // Same pattern with a 5000 ms delay and a cap of 2; a pending error message also
            // blocks this one.
            handler.sendEmptyMessageDelayed(1, 5000);
            showTipCount++;
        }
    }

    @Override
    public void onRoomSelected(int position) {
        if (CollectionUtils.isEmpty(liveRooms) || position >= liveRooms.size())
            return;

        LiveRoomEntity entity = liveRooms.get(position);
        if (entity == null)
            return;

        // Choosing the room already playing opens it in RoomActivity; choosing another makes it
        // current and plays it.
        if (this.currentIndex == position) {
            RoomActivity.launch(getContext(), entity.getId() + "");
        } else {
            this.currentIndex = position;
            playEntity(entity);
        }
    }

    public final void playEntity(LiveRoomEntity entity) {
        String url = entity.getUrl();
        if (currentIndex == 0) {
            topLineRoomView.updatePlayingTip(null);
        }

        if (!StringUtils2.isEmpty(url)) {
            if (videoView != null) {
                // Stopping first releases the running player before the new address starts.
                videoView.stopPlay();
                videoView.startPlay(url);
                // The index is stored on the video view, and one Esports_play event is tracked per
                // started stream.
                videoView.setCurrentPlayPosition(currentIndex);
                StatsTracker.getInstance().trackEvent("Esports_play");
            }
        } else {
            // With no address, an offline toast is shown, but only while the hosting BaseActivity
            // is not finishing.
            Context context = getContext();
            if (context instanceof BaseActivity && !((BaseActivity) context).isFinishing())
                ToastUtils.showToast("主播已下线");
        }
    }

    public void stopVideo() {
        videoView.stopPlay();
    }

    public void setData(TitleVM model) {
        if (model != null) {
            liveRooms = model.getModel();
            // Resets currentIndex when the new list is empty or too short for it, so later get
            // calls stay in range.
            if (CollectionUtils.isEmpty(liveRooms) || currentIndex >= liveRooms.size())
                currentIndex = 0;
            topLineRoomView.setList(liveRooms);
            if (!CollectionUtils.isEmpty(liveRooms) && videoView != null) {
                LiveRoomEntity entity = liveRooms.get(0);
                if (entity != null) {
                    // Auto-play happens once per entity: the flag is cleared before playing, so
                    // repeated setData calls with the same entity do not restart it.
                    if (entity.isFirst()) {
                        entity.setFirst(false);
                        playEntity(entity);
                    }
                }
            }
        }
    }

    public void setLiveState(Boolean state) {
        // state is unboxed here, so it must not be null.
        if (state) {
            //主播上线
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                handler.removeMessages(1);
                stopVideo();
                Context context = getContext();
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    ToastUtils.showToast("播放异常,请重新播放");
                }
            }
        } else {
            //主播下线
            stopVideo();
            // Going offline always stops the video and posts CSRoomOfflineEvent on the event bus.
            EventBus.getInstance().post(new CSRoomOfflineEvent());
        }
    }

    public void setOnHomeListener(ESportsCallback l) {
        watchRecordView.setOnHomeListener(l);
    }

    public void setOnHomeTitleViewListener(OnHomeTitleListener l) {
        this.homeTitleListener = l;
    }

    public final void notifyRoomId() {
        // Reads liveRooms at currentIndex, so it needs a non-empty list; it runs from message 1,
        // which is sent only after playback callbacks.
        if (homeTitleListener != null)
            homeTitleListener.onRoomSelected(liveRooms.get(currentIndex).getId() + "");
    }

    public void setWatchRecord(List<LiveRoomEntity> watchRoomEntityList) {
        if (!CollectionUtils.isEmpty(watchRoomEntityList))
            watchRecordView.setList(watchRoomEntityList);
    }

    public interface OnHomeTitleListener {
        void onRoomSelected(String id);
    }

    /**
     * Holds TitleView weakly, so a pending delayed message does not keep a detached view alive; a
     * cleared reference drops the message.
     */
    public static class TitleHandler extends Handler {
        public final WeakReference<TitleView> viewRef;

        private TitleHandler(TitleView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TitleView view = viewRef.get();
            if (view == null)
                return;

            if (msg.what == 1)
                onDelayedMessage(view);
        }
    }

    public static void onDelayedMessage(TitleView view) {
        view.notifyRoomId();
    }
}
