/*
 * Shows the on-demand playback screen on top of StandLiveVideoView, adding seek-state buttons, a
 * resume-position toast, a pause ad image and an episode collection panel. Most handlers return
 * early unless playType is 0, and for other play types onReady only shows the start toast.
 * setVodCollectionData builds a single StandardCollectionView on first use; showCollectionView and
 * removeCollectionView attach it to this view and detach it again. Choosing an episode switches to
 * it through OTTPlayerManager and sets isChangeToNext, which onReady reads. The attach, detach and
 * item-click listeners are called on newly started background threads.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.data.bean.EpgVideoBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.external.IVodPlayerContract;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.Interface.IVodCollection;
import com.ixraren.ottplayer.ui.Interface.OnListItemSelectedListener;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.util.VideoUtil;

import java.util.List;

public class StandVodVideoView extends StandLiveVideoView implements IVodPlayerContract.View {

    /**
     * Created together with pauseAdView by initPauseAdView, and receives the bitmap passed to
     * showPauseAd.
     */
    private ImageView pauseImage;

    /**
     * Stays null until the first showPauseAd call inflates it, and counts as shown while it has a
     * parent.
     */
    private View pauseAdView;

    public StandVodVideoView(@NonNull Context context) {
        super(context);
    }

    public StandVodVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandVodVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the pause ad layout only once. Because the root is null, layout attributes on the
     * layout file's root are not applied, so addView later gives it this group's default layout
     * params.
     */
    private void initPauseAdView(){
        if(pauseAdView == null){
            pauseAdView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_pause_ad_view, null);
            pauseImage = (ImageView) pauseAdView.findViewById(R.id.player_ad);
        }
    }

    @Override
    public void onPreUserSeek(boolean isFastforward) {
        // Seek indicator and status button changes apply only when playType is 0. The button code
        // is 2 for fast-forward and 3 otherwise.
        if(playType != 0) return;
        showSeekbarIndicator(true);
        setPlayStatusBtn(isFastforward ? 2 : 3);
    }

    @Override
    public void onAfterUserSeek(boolean isFastforward, boolean isPlaying) {
        if(playType != 0) return;
        showSeekbarIndicator(false);
        // Sets the status button to 1 when playback continues after the seek, or to 0 when it is
        // not playing.
        if (isPlaying)
            setPlayStatusBtn(1);
        else
            setPlayStatusBtn(0);
    }

    @Override
    public void showCollectionView() {
        // Does nothing until setVodCollectionData has created the collection panel.
        if (iVodCollection != null) {
            showHintView(false);
            iVodCollection.attach(this);
            // The title is a fixed prefix followed by the trimmed subtitle, or by nothing when
            // loadingbean or its subTitle is null.
            iVodCollection.onTitleChanged("\u5f53\u524d\u64ad\u653e:" + (loadingbean == null || loadingbean.subTitle == null ? "" : loadingbean.subTitle.trim()));
            if (loadingbean != null && loadingbean.currentVid != null) {
                // This runs after attach, but attach only posts its scroll, so the position that
                // setCurrentVid finds here is the one scrolled to.
                iVodCollection.setCurrentVid(loadingbean.currentVid);
            }
            if (null != onCollectionAttachedListener) {
                // The listener runs on a new thread, so implementations must move any view work
                // back to the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onCollectionAttachedListener.onCollectionAttached(playType, true);
                    }
                }).start();
            }
        }
    }


    /**
     * Public and created on first use by setVodCollectionData. The casts there assume its view is
     * a StandardCollectionView.
     */
    public IVodCollection iVodCollection;

    @Override
    public void removeCollectionView() {
        if (iVodCollection != null) {
            // disattach also fires the panel's dismiss listener, which setVodCollectionData sets
            // to this view.
            iVodCollection.disattach(this);
            if (null != onCollectionAttachedListener) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onCollectionAttachedListener.onCollectionAttached(playType, false);
                    }
                }).start();
            }
        }
    }

    @Override
    public boolean isCollectionViewShow() {
        // The panel counts as shown only while it is a direct child of this view, which is where
        // attach puts it.
        return iVodCollection != null && indexOfChild(iVodCollection.getView()) >= 0;
    }

    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo loadingbean) {
        super.initUIWithVideoInfo(loadingbean);
    }

    @Override
    public <T> void setVodCollectionData(List<T> list, VideoBean whole) {
        // The panel and its item callback are created once, and later calls only replace its data.
        if (iVodCollection == null) {
            iVodCollection = new StandardCollectionView(getContext());
            iVodCollection.setCallback(new OnListItemSelectedListener<EpgVideoBean.VBean.VideoListBean.Playlink2Bean>() {
                @Override
                public void onItemSelected(int pos, List<EpgVideoBean.VBean.VideoListBean.Playlink2Bean> list) {
                    // Marks the switch so that onReady does not show the start toast for the next
                    // episode.
                    isChangeToNext = true;
                    LogUtils.d("PLAYER--", "[View][Vod][Collection][Callback][log>>\u7528\u6237\u9009\u96c6--click-,pos:" + pos + "]");
                    OTTPlayerManager.getInstance(StandVodVideoView.this).switchEpisode(pos);
                    // Closes the panel once the episode switch has been requested.
                    iVodCollection.disattach(StandVodVideoView.this);
                    if (null != onCollectionListItemClickListener) {
                        // The position is copied into a one-element array so the anonymous
                        // Runnable can capture it, and the listener receives it on a new thread.
                        final int[] p = {pos};
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                onCollectionListItemClickListener.onListItemClick(playType, p);
                            }
                        }).start();
                    }
                }
            });
        }
        VideoUtil.VideoType videoType = VideoUtil.VideoType.UNKNOWN;
        String vt = "";
        if (whole != null && whole.getEpgVideoBean() != null) {
            videoType = VideoUtil.getVideoType(whole.getEpgVideoBean());
            // A vt of -1 becomes an empty string, and any other value becomes its decimal text, so
            // 4 gives "4".
            vt = whole.getEpgVideoBean().vt == -1 ? "" : whole.getEpgVideoBean().vt + "";
            LogUtils.d("DB--", " videoType = " + videoType + "  vt = " + vt);
        }
        // Data is set before setPlayType, which calls buildSpringViews on the panel. The
        // setDismissViewListener call makes this view hear every disattach.
        iVodCollection.setData(list, videoType, vt);
        ((StandardCollectionView) iVodCollection.getView()).setPlayType(this.playType);
        ((StandardCollectionView) iVodCollection.getView()).setDismissViewListener(this);
    }

    @Override
    public void onReady(int lastPlayTime, boolean isAutoReady) {
        // For other play types only the start toast is shown, and the seek bar is left untouched.
        if(playType != 0){
            startPlayToast();

            return;
        }
        LogUtils.d("OTTView--", "onReady:" + lastPlayTime);


        // A positive resume time, passed to TimeUtil.secToTime as seconds, shows the history toast
        // with the formatted time instead of the start toast.
        if (lastPlayTime > 0) {
            String timeStr = TimeUtil.secToTime(lastPlayTime);
            showHistoryToastView(true);
            bottomToastview.setHistoryToastData(timeStr);
        } else if(isAutoReady && !isChangeToNext) {
            isChangeToNext = false;
            startPlayToast();
        }
        // Runs for every playType 0 ready event, whichever toast was chosen.
        updateSeekBar(0, 0);
    }

    @Override
    public boolean isHistoryToastViewShow() {
        // True only while the bottom toast view is attached and reports its last-watch toast as
        // showing.
        return bottomToastview != null && bottomToastview.getParent() != null && bottomToastview.isLastWatchTimeToastViewShow();
    }

    @Override
    public void showHistoryToastView(boolean show) {
        if (playType != 0) {return;}
        LogUtils.d("OTTView--", "showLastWatch:" + show);
        // Both toast views are prepared before use, and the bottom one is added to this group at
        // most once.
        initToastView();
        initBottomToastView();
        if (bottomToastview.getParent() == null) {
            addView(bottomToastview);
        }
        if (show) {
            if (null == topRightToastView.getParent())
                addView(topRightToastView);
            showPlayInfo(false);
            playInfo.setVisibility(View.GONE);
            bottomToastview.showToast(3);
            // Message 50002 is queued on liveHandler after delayTime. If the view goes away first,
            // onDetachedFromWindow clears it.
            liveHandler.sendEmptyMessageDelayed(50002, delayTime);
        } else {
            // Hiding removes toast 3, detaches the bottom toast view and then calls
            // removeToastView.
            bottomToastview.removeToast(3);
            bottomToastview.dissattch(this);
            removeToastView();
        }
    }

    @Override
    public void showPauseAd(boolean show, Bitmap bp) {
        // Ensures pauseAdView exists, so the hide branch can read its parent even on the very
        // first call.
        initPauseAdView();
        if(show){
            // The ad appears only when there is a bitmap, currentStatus is 8, and neither the
            // settings panel nor the collection panel is shown. Otherwise the call does nothing.
            if(bp != null && currentStatus == 8){
                if(!isPlaySettingViewShow() && !isCollectionViewShow()){
                    pauseImage.setImageBitmap(bp);
                    if (pauseAdView.getParent() == null) {
                        addView(pauseAdView);
                    }
                }

            }
        }else{
            if(pauseAdView.getParent() != null){
                removeView(pauseAdView);
            }
        }
    }

    @Override
    public boolean isPauseAdImageViewShow() {
        return (pauseAdView != null && pauseAdView.getParent() != null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending callback and message on liveHandler, including the delayed toast
        // message.
        if (liveHandler != null)
            liveHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set through setOnCollectionAttachedListener. It is told about panel attach (true) and detach
     * (false), together with playType.
     */
    OnCollectionAttachedListener onCollectionAttachedListener;

    public interface OnCollectionAttachedListener {
        void onCollectionAttached(int playType, boolean ifAttached);
    }

    public void setOnCollectionAttachedListener(OnCollectionAttachedListener onCollectionAttachedListener) {
        this.onCollectionAttachedListener = onCollectionAttachedListener;
    }

    /**
     * Set through setOnCollectionListItemClickListener. It receives playType and a one-element
     * array holding the chosen position.
     */
    OnCollectionListItemClickListener onCollectionListItemClickListener;

    public interface OnCollectionListItemClickListener {
        void onListItemClick(int playType, int[] p);
    }

    public void setOnCollectionListItemClickListener(OnCollectionListItemClickListener onCollectionListItemClickListener) {
        this.onCollectionListItemClickListener = onCollectionListItemClickListener;
    }


}
