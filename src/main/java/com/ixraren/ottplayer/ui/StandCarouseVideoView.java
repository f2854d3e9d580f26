/*
 * Carousel playback view on StandVodVideoView that adds a channel list overlay and can jump from a
 * carousel program to on-demand play. initUIWithVideoInfo builds the list once and wires its
 * callback. Focusing a new channel queues a message whose handler calls selectChannel, which asks
 * the carousel presenter for that channel. Picking an item cancels any queued switch, may start
 * on-demand play through selectVod, and closes the list. Listener callbacks run on new threads,
 * and detaching from the window drops queued messages.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixraren.ottplayer.data.bean.CarsoulProgramListBean;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.external.ICarouselPlayerContract;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.Interface.ICourselCollection;
import com.ixraren.ottplayer.ui.Interface.OnMultiListItemClickListener;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class StandCarouseVideoView extends StandVodVideoView implements ICarouselPlayerContract.View{


    public StandCarouseVideoView(@NonNull Context context) {
        super(context);
    }

    public StandCarouseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StandCarouseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Showing the ad clears every other child first, so the ad becomes the only view; hiding
     * removes just the ad. Both steps are skipped when the ad is already in the wanted state.
     */
    @Override
    public void showAd(boolean showAd, int type) {
        super.showAd(showAd, type);
        if(showAd){
            if(adview.getParent() == null) {
                removeAllViews();
                addView(adview);
            }
        }else{
            if(adview.getParent() != null) {
                removeView(adview);
            }
        }
    }

    /**
     * position ends with the channel index and the item index, so {0, 3, 5} picks item 5 of
     * channel 3. Only a type "2" program switches: the channel id is saved and play type 0 is set.
     * The play map gets video_id traceId and cid epgId, or video_id epgId and an empty cid when
     * traceId is empty or "0". The manager then starts play flagged as carousel to VOD.
     */
    final void selectVod(int[] position, VideoBean videoBean){
        int chanelIndex=position[position.length -2];
        int dataIndex=position[position.length-1];
        // 只有类型为"2"的节目才切换到点播
        if(videoBean.getCarsouProgramListBean().getData().get(chanelIndex).getList().get(dataIndex).getType().equals("2")){
            data=videoBean.getCarsouProgramListBean().getData().get(chanelIndex).getList().get(dataIndex);
            String channelId=String.valueOf(data.getStation_id());
            videoBean.getCarsouProgramListBean().setCurrentChannelPos(chanelIndex);
            SettingPreferenceUtils.saveChannelId(channelId);
            HashMap<String, String> map = OTTPlayerManager.getInstance(this).getPlayMap();
            if(map == null){
                map = new HashMap<>();
            }
            traceId = data.getTraceId();
            epgId = data.getEpg_id();
            if(TextUtils.isEmpty(traceId) || traceId.equals("0")){
                map.put("video_id", epgId);
                map.put("cid", "");
            }else{
                map.put("video_id", traceId);
                map.put("cid", epgId);
            }
            setPlayType(0);
            OTTPlayerManager.getInstance(this).setCarouseToVod(true);
            OTTPlayerManager.getInstance(this).startPlay(map, 0,this);
        }
    }

    /**
     * Stores the new position before getCurrentChannel is read for the epg id sent to the
     * presenter. With no presenter, only the position changes.
     */
    public void selectChannel(int position) {
        LogUtils.v("StandCarouseVideoView", "go to selectChannel");
        int channelId=loadingbean.vBean.getCarsouProgramListBean().getData().get(position).getStation_id();
        loadingbean.vBean.getCarsouProgramListBean().setCurrentChannelPos(position);
        if(OTTPlayerManager.getInstance(this).getCarouselPresenter() != null) {
            OTTPlayerManager.getInstance(this).getCarouselPresenter().onSelectChannel(loadingbean.vBean,loadingbean.vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().getEpg_id(),channelId);
        }
    }

    private static final int MSG_SELECT_CHANEL = 100006;
    CarouseHandler cHandler=new CarouseHandler(this);

    /**
     * Static handler holding only a weak reference to the view, so queued messages do not keep the
     * view alive. It runs on the Looper of the thread that created the view and reads the channel
     * position from arg2.
     */
    static class CarouseHandler extends Handler {
        private WeakReference<StandCarouseVideoView> selfview;
        public CarouseHandler(StandCarouseVideoView video) {
            selfview = new WeakReference<>(video);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SELECT_CHANEL:
                    selfview.get().selectChannel(msg.arg2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removing the pending message first keeps at most one switch queued. The zero delay still
     * defers it to a later loop pass, so focus moving to 2, 3, then 4 before the queue runs gives
     * one selectChannel(4).
     */
    public void sendSelectChannelMessage(int position){
        cHandler.removeMessages(MSG_SELECT_CHANEL);
        Message message= Message.obtain();
        message.what=MSG_SELECT_CHANEL;
        message.arg2=position;
        cHandler.sendMessageDelayed(message,0);
    }
    private CarsoulProgramListBean.DataBean.ListBean data;
    private String epgId;
    private String traceId;

    /**
     * Last focused channel index, used to ignore repeated focus on the same row.
     * initUIWithVideoInfo resets it from the current channel.
     */
    int cIndex = 0;
    private ICourselCollection iCourselCollection;

    @Override
    public void showSelectChannel(final boolean isShow) {
        if (iCourselCollection == null) {
            return;
        }
        if (isShow) {
            // Hidden before attaching, because once the list is a child showHintView returns
            // early.
            showHintView(false);
            iCourselCollection.attach(this);
            iCourselCollection.onTitleChanged("当前播放:"+loadingbean.currentTitle);
        } else {
            iCourselCollection.disattach(this);
        }
        // The listener is called on a new thread, not the UI thread. It is skipped entirely when
        // no list exists.
        if (onCollectionAttachedListener != null) {
            final boolean show = isShow;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    onCollectionAttachedListener.onCollectionAttached(playType, show);
                }
            }).start();

        }
    }

    @Override
    public void startPlayToast() {
        // Play toasts are held back while the channel list, play settings or collection overlay is
        // up.
        if (isChannelViewShow() || isPlaySettingViewShow()
                || isCollectionViewShow() ) {
            return;
        }
        super.startPlayToast();
    }

    @Override
    public void showHintView(boolean isShow) {
        if (isChannelViewShow() || isPlaySettingViewShow()
                || isCollectionViewShow() ) {
            return;
        }
        super.showHintView(isShow);
    }

    @Override
    public boolean isChannelViewShow(){
        // True only while the list's view is a direct child of this view.
        return iCourselCollection != null && indexOfChild(iCourselCollection.getView()) != -1;
    }


    @Override
    public void initUIWithVideoInfo(LoadingVideoInfo vInfo) {
        super.initUIWithVideoInfo(vInfo);
        // The list and its callback are built once per view; later calls only refresh its data.
        if (iCourselCollection == null) {
            iCourselCollection = new TripleCourselCollectionView(getContext());
            iCourselCollection.setCallback(new OnMultiListItemClickListener() {
                @Override
                public void onItemSelected(int[] position) {
                    // Drops any queued focus-driven channel switch so it cannot run after the
                    // chosen item starts.
                    cHandler.removeMessages(MSG_SELECT_CHANEL);
                    selectVod(position,loadingbean.vBean);
                    showSelectChannel(false);
                    if (onCollectionListItemClickListener != null) {
                        final int[] sectionData = position;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                onCollectionListItemClickListener.onListItemClick(playType, sectionData);
                            }
                        }).start();
                    }
                }

                @Override
                public void onItemFocus(int parentIndex,int position) {
                    if(cIndex!=position){
                        cIndex =position;
                        sendSelectChannelMessage(position);
                    }

                }
            });
        }
        // Data is set only when the bean chain exists. cIndex then starts at the current channel,
        // so focusing that channel sends no switch.
        if(loadingbean!=null&&loadingbean.vBean!=null&&loadingbean.vBean.getCarsouProgramListBean()!=null){
            cIndex = loadingbean.vBean.getCarsouProgramListBean().getCurrentChannelPos();
            iCourselCollection.setData(loadingbean.vBean.getCarsouProgramListBean().getData(),cIndex );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();

        // Clears queued channel switches so none runs after the view leaves the window.
        if(cHandler!=null){
            cHandler.removeCallbacksAndMessages(null);
        }
    }

}
