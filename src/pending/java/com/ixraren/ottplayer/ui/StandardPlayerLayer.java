/*
 * An Android overlay layer that sits above a video view and inflates the player controls: seek bar
 * and time labels, title bar, settings panel, toasts, an error view, and one of two selection
 * overlays. The playType field decides which parts act: 0 drives progress, the title and the
 * episode picker, and 1 drives the carousel channel picker. Every view lookup uses either
 * generated R ids or names resolved through RUtil, depending on
 * AppConfig.config.useReflectResource. Episode and channel choices go to OTTPlayerManager. Channel
 * focus changes are delayed by one second through a handler that holds the layer only weakly.
 */
package com.ixraren.ottplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.base.ILiveVideoView;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.ottplayer.data.bean.VideoBean;
import com.ixraren.ottplayer.external.IViewDissmissedListener;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.list.viewobj.CarsoulSelectView;
import com.ixraren.ottplayer.ui.list.viewobj.VideoSelectFactory;
import com.ixraren.protocols.utils.LogUtils;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.SettingPreferenceUtils;
import com.ixraren.ottplayer.util.SizeUtil;
import com.ixraren.ottplayer.util.VideoUtil;
import com.ixraren.ottplayer.widget.DButton;
import com.ixraren.ottplayer.widget.DTextView;
import com.ixraren.ottplayer.widget.FocusFrameLayout;
import com.ixraren.ottplayer.widget.IndicateSeekBar;
import com.ixraren.ottplayer.widget.videoselect.BaseVideoSelectView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class StandardPlayerLayer extends FocusFrameLayout implements View.OnClickListener {
    private static final String TAG = "StandardPlayerLayer";
    /**
     * Message code for a delayed channel switch. It is removed before each new one is posted and
     * on detach, so at most the latest focus change is pending.
     */
    private static final int MSG_SELECT_CHANEL = 100006;
    public View mControllerLayout = null;
    public boolean isLoaded = false;
    public boolean isbuffering = false;
    /**
     * Episode picker for playType 0. While non-null, showCollectionView will not build another
     * one. It is cleared only inside the runnable that removeCollectionView posts.
     */
    BaseVideoSelectView mBvsv;
    /**
     * Carousel channel picker for playType 1. It is created and released inside blocks
     * synchronized on this layer.
     */
    CarsoulSelectView mBvsvCarouse;
    /**
     * View passed to OTTPlayerManager.getInstance by the episode and channel selection paths. It
     * is set through setVideoView.
     */
    ILiveVideoView mControllView;
    /**
     * Inflated without being attached. showErrorView adds it to the layer or removes it.
     */
    private View errorView;
    public com.ixraren.ottplayer.ui.StandardPlayerTitleBar titleBarView;
    public com.ixraren.ottplayer.ui.StandardPlaysettingView playSettingView;
    public com.ixraren.ottplayer.ui.StandardToastView toastView;
    private TextView titleView;
    private TextView sourceView;
    private TextView speedView;
    private TextView infoSpeedView;
    private DTextView errorCodeTx;
    private Activity mActivity;
    private ImageView mPlayBtn = null;
    private TextView mCurrentTimeTv = null;
    private TextView mDurationTv = null;
    private IndicateSeekBar mSeekBar = null;
    private ImageView progressImgView;
    private ImageView infoloadprogressView;
    // 0: vod, 1: live carousel
    int playType = 0;
    /**
     * Carousel data last bound by showSelectChannel. MHandler reads it when a delayed channel
     * message fires.
     */
    VideoBean vBean = null;
    /**
     * Field initializers run before the constructor body, so the handler already exists when init
     * runs.
     */
    MHandler mHandler = new MHandler(this);

    public StandardPlayerLayer(Context context) {
        super(context);
        init(context);
    }

    public StandardPlayerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardPlayerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setVideoView(ILiveVideoView view) {
        mControllView = view;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending channel switch, so a delayed selection cannot reach the player after
        // the layer has left the window.
        if (mHandler != null)
            mHandler.removeMessages(MSG_SELECT_CHANEL);
        super.onDetachedFromWindow();
    }

    protected void init(Context context) {
        setFocusable(false);
        // The context is cast to Activity, so the layer must be built with an Activity context or
        // this cast throws. The activity is finished from the error back button.
        mActivity = (Activity) context;

        // Resolves the layout by name when reflected resources are enabled, and by generated id
        // otherwise. initView and onClick make the same choice.
        if (AppConfig.config.useReflectResource) {
            LayoutInflater.from(getContext()).inflate(RUtil.getLayoutId("ottplayer_layer"), this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_layer, this, true);
        }

        // initView runs while playType still holds its initial 0. resetView pushes the current
        // playType to the child views again later.
        initView();
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    @Override
    public void onClick(View v) {
        // Only the error view's back button is handled here. Any other clicked view is ignored.
        boolean isClickErrorBackBtn = AppConfig.config.useReflectResource ? v.getId() == RUtil.getId("error_back_btn") : v.getId() == R.id.error_back_btn;
        if (isClickErrorBackBtn) {
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        // Both branches find the same set of views; they differ only in how each id is resolved.
        if (!AppConfig.config.useReflectResource) {
            playSettingView = (StandardPlaysettingView) findViewById(R.id.standard_playsetting);
            playSettingView.setPlayType(playType);
            mControllerLayout = findViewById(R.id.main_controller);
            mPlayBtn = (ImageView) findViewById(R.id.player_status);
            mCurrentTimeTv = (TextView) findViewById(R.id.current_time);
            mDurationTv = (TextView) findViewById(R.id.duration_time);
            mSeekBar = (IndicateSeekBar) findViewById(R.id.seekbar);
            // The seek bar's floating time label is a separate button that updateSeekBar keeps in
            // step with the current position.
            mSeekBar.anchorView = (DButton) findViewById(R.id.inticatetime);
            titleBarView = (StandardPlayerTitleBar) findViewById(R.id.player_title_bar);
            // Passing this layer as the parent gives the error view its layout params, while false
            // keeps it detached until showErrorView adds it.
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_error_view, this, false);
            errorCodeTx = (DTextView) errorView.findViewById(R.id.error_code_tx);
            toastView = (StandardToastView) findViewById(R.id.standard_active_view);
        } else {
            playSettingView = (StandardPlaysettingView) findViewById(RUtil.getId("standard_playsetting"));
            playSettingView.setPlayType(playType);
            mControllerLayout = findViewById(RUtil.getId("main_controller"));
            mPlayBtn = (ImageView) findViewById(RUtil.getId("player_status"));
            mCurrentTimeTv = (TextView) findViewById(RUtil.getId("current_time"));
            mDurationTv = (TextView) findViewById(RUtil.getId("duration_time"));
            mSeekBar = (IndicateSeekBar) findViewById(RUtil.getId("seekbar"));
            mSeekBar.anchorView = (DButton) findViewById(RUtil.getId("inticatetime"));
            titleBarView = (StandardPlayerTitleBar) findViewById(RUtil.getId("player_title_bar"));
            errorView = LayoutInflater.from(getContext()).inflate(RUtil.getLayoutId("ottplayer_error_view"), this, false);
            errorCodeTx = (DTextView) errorView.findViewById(RUtil.getId("error_code_tx"));
            toastView = (StandardToastView) findViewById(RUtil.getId("standard_active_view"));
        }

        // The controller, the seek bar and its label are made unfocusable so that remote-control
        // focus does not land on them.
        toastView.setPlayType(playType);
        mSeekBar.anchorView.setFocusable(false);
        mSeekBar.anchorView.setVisibility(View.INVISIBLE);
        mControllerLayout.setFocusable(false);
        mSeekBar.setFocusable(false);

    }


    //直播点播显示切换
    public void showPlayerStatusBtn(boolean show) {
        // INVISIBLE keeps the button's layout space, so the controls around it do not shift when
        // it is toggled.
        mPlayBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

    }

    public void showSeekbarIndicator(boolean show) {
        mSeekBar.anchorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showScaleType(int scaleType, List<Integer> scaleList) {
        playSettingView.setScaleList(scaleType, scaleList);
    }

    //直播点播显示切换end
    public void updateBufferingProgressBar(int percent) {
        // Buffering is shown only for vod. The percent is scaled to the seek bar's max: with max
        // 3600 and 25 percent, the secondary progress becomes 900.
        if (playType == 0) {
            // The int product is divided by 100f, so the fraction is kept until the final cast
            // truncates it.
            int value = (int) (mSeekBar.getMax() * percent / 100f);
            mSeekBar.setSecondaryProgress(value);
        }

    }

    /**
     * Both pos and duraion are treated as seconds by secToTime. The max is updated only when the
     * duration changes, and progress is set last, after the max and the labels.
     */
    public void updateSeekBar(int pos, int duraion) {
        if (playType == 0) {
            if (mSeekBar.getMax() != duraion) {
                mSeekBar.setMax(duraion);
            }
            String positionStr = secToTime(pos);
            mCurrentTimeTv.setText(positionStr);
            String durationStr = secToTime(duraion);
            mDurationTv.setText(durationStr);
            mSeekBar.anchorView.setText(positionStr);
            mSeekBar.setProgress(pos);
        }
    }

    public void showTitleBar(boolean show) {
        // The second argument to showTitle is true only for vod.
        if (playType == 0) {
            this.titleBarView.showTitle(show, true);
        } else {
            this.titleBarView.showTitle(show, false);
        }
    }

    /**
     * For vod, the controller and title are shown or hidden together, and hiding also hides the
     * active toast. For live carousel, only the toast is toggled.
     */
    public void showActivateView(boolean show) {
        if (playType == 0) {
            this.mControllerLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            this.titleBarView.showTitle(show, true);
            if (!show) {
                toastView.showActiveToastView(show, null);
            }

        } else {
            toastView.showActiveToastView(show, null);
        }
    }

    public void setPlayerStatusBtn(int status) {
        // The status value is applied as the level of the button's drawable, so the drawable
        // decides which image each value shows.
        this.mPlayBtn.getDrawable().setLevel(status);
    }

    /**
     * Zero-pads only the values 0 to 9. Larger values and negatives are returned as plain numbers,
     * for example -5 gives "-5".
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Formats seconds as HH:MM:SS. For 125, minute is 2, which is under 60, so the result is
     * "00:02:05". For 3725, minute is 62, so hour is 1, minute is 2 and second is 3725-3600-120=5,
     * giving "01:02:05". Any time of 0 or less gives "00:00:00", and 360000 gives hour 100, which
     * is capped to "99:59:59".
     */
    public String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * The message text is set on every call. With status true and the view detached, it is added.
     * In every other case where the view is attached, including a repeated call with status true,
     * it is removed.
     */
    public void showErrorView(String errormsg, boolean status) {
        errorCodeTx.setText("播放错误:" + errormsg);
        // Scaling to the screen width is applied on every call, before the view is attached.
        SizeUtil.resetViewWithScale(errorView, SizeUtil.screenWidthScale);
        if (errorView != null) {
            if (status && errorView.getParent() == null) {
                this.addView(errorView);
            } else if (errorView.getParent() != null) {
                this.removeView(errorView);
            }
        }
    }

    /**
     * Pushes the current playType down to the settings and toast views, then hides every control.
     * The type 0 passed to removeCollectionView keeps it from re-showing the controls.
     */
    public void resetView() {
        playSettingView.setPlayType(playType);
        toastView.setPlayType(playType);
        mControllerLayout.setVisibility(View.INVISIBLE);
        titleBarView.showTitle(false, false);
        showPlayerStatusBtn(false);
        showSeekbarIndicator(false);
        showPlaySetting(false);
        removeCollectionView(0, 0);
    }

    public void addDissmissListener(IViewDissmissedListener listener) {

        playSettingView.addDismisslistener(listener);
    }

    /**
     * For vod, opening or closing the settings panel also hides the last-watch toast and the
     * active toast.
     */
    public void showPlaySetting(boolean show) {
        playSettingView.showActive(show);
        if (playType == 0) {
            toastView.showLastWatchView(false);
            toastView.showActiveToastView(false, 0l);
        }
    }

    /**
     * Builds the episode picker only for vod, only with a non-empty episode list, and only when no
     * picker is already present. The toasts and controls are hidden first.
     */
    public void showCollectionView(final LoadingVideoInfo info, final int currentStatus, final StandardPlayerView view) {
        LogUtils.d(TAG, "[showCollectionView] show:");
        if (playType == 0) {
            if (info != null && info.vBean != null && info.vBean.getEpgVideoBean().list != null &&
                    info.vBean.getEpgVideoBean().list.size() != 0 && mBvsv == null) {
                toastView.showLastWatchView(false);
                toastView.showActiveToastView(false, 0l);
                showActivateView(false);
                final VideoUtil.VideoType videoType = VideoUtil.getVideoType(info.vBean.getEpgVideoBean());
                LogUtils.d(TAG, "[showCollectionView] video type:" + videoType);
                // The picker variant comes from the video type: FILM gives 1, SHOW gives 3, and
                // other types give 2 when the list has more than 11 entries and 4 otherwise.
                switch (videoType) {
                    case FILM:
                        mBvsv = VideoSelectFactory.createView(1, getContext(), this);
                        break;
                    case SHOW:
                        mBvsv = VideoSelectFactory.createView(3, getContext(), this);

                        break;
                    default:
                        if (info.vBean.getEpgVideoBean().list.size() > 11) {
                            mBvsv = VideoSelectFactory.createView(2, getContext(), this);
                        } else {
                            mBvsv = VideoSelectFactory.createView(4, getContext(), this);
                        }
                        break;
                }
                if (mBvsv != null) {
                    // A dismissal calls removeCollectionView with type 1, which brings the
                    // controls back when currentStatus is 0. In that case the play button is also
                    // shown.
                    mBvsv.setDissmissedListener(new IViewDissmissedListener() {

                        @Override
                        public void onViewDissmissed() {
                            LogUtils.d(TAG, "[onViewDissmissed] remove collection view");
                            removeCollectionView(1, currentStatus);
                            if (currentStatus == 0) {
                                showPlayerStatusBtn(true);
                            }
                        }
                    });
                    mBvsv.bindEpgData(info.vBean.getEpgVideoBean());
                    mBvsv.setMenuStatedChangedListener(new BaseVideoSelectView.MenuStateChangedListener() {

                        // The episode index is read from inexes by the same branching used to
                        // choose the picker. FILM reads slot 0 and SHOW reads slot 2. A list of 20
                        // entries reads slot 1, and a list of 8 reads slot 0.
                        @Override
                        public void onItemSelected(int position, int[] inexes) {
                            // The flag is set on the player view before the switch starts.
                            view.isChangeToNext = true;
                            VideoBean tempbean = new VideoBean();
                            tempbean.setEpgVideoBean(info.vBean.getEpgVideoBean());
                            int index;
                            switch (videoType) {
                                case FILM:

                                    index = inexes[0];
                                    break;
                                case SHOW:
                                    index = inexes[2];
                                    break;
                                default:
                                    if (info.vBean.getEpgVideoBean().list.size() > 11) {
                                        index = inexes[1];
                                    } else {
                                        index = inexes[0];
                                    }

                                    break;
                            }
                            OTTPlayerManager.getInstance(mControllView).switchEpisode(index);
                            // Type 0 closes the picker without re-showing the controls, since a
                            // new episode is loading.
                            removeCollectionView(0, currentStatus);
                        }

                        @Override
                        public void onScrolledFinished(int[] inexes) {

                        }

                        @Override
                        public void onFirstScrolledFinished(int inexes) {

                        }

                        @Override
                        public void onSecondScrolledFinished(int inexes) {
                        }
                    });
                } else {
                    LogUtils.e(TAG, "[showCollectionView] video type is" + videoType);
                    return;
                }
                // Focus is requested before the current position is found. The result is only
                // logged.
                boolean reFocus = mBvsv.requestFocus();
                int position = findCurrentVideoInList(info);
                mBvsv.initViewPos(position);
                // The current entry's title is used as both the second and the third argument.
                if (info.vBean.getEpgVideoBean().list.get(position) != null &&
                        !TextUtils.isEmpty(info.vBean.getEpgVideoBean().list.get(position).title)) {
                    mBvsv.setCurrVideoTitle(info.vBean.getEpgVideoBean().title, info.vBean.getEpgVideoBean().list.get(position).title, info.vBean.getEpgVideoBean().list.get(position).title, videoType);
                }

                LogUtils.d(TAG, "requestFocus:" + reFocus);
            } else {
                LogUtils.d(TAG, "[showCollectionView] info wrong return");
            }
        }
    }

    /**
     * Scans the whole list and keeps the last index whose epgid equals currentVid. It returns 0
     * when nothing matches or when playType is not 0.
     */
    private int findCurrentVideoInList(LoadingVideoInfo info) {
        int position = 0;
        if (playType == 0 && info != null) {
            if (info.vBean.getEpgVideoBean() != null && info.vBean.getEpgVideoBean().list != null) {
                for (int i = 0; i < info.vBean.getEpgVideoBean().list.size(); i++) {
                    if (info.currentVid.equals(info.vBean.getEpgVideoBean().list.get(i).epgid)) {
                        position = i;
                    }

                }
                LogUtils.d(TAG, "[findCurrentVideoInList] current video index:" + position);
            }
        }
        return position;
    }

    /**
     * Removal is posted with no delay, so it runs after the current event finishes, for example
     * after the picker's own callback returns. Until the runnable runs, mBvsv stays non-null, and
     * showCollectionView returns early.
     */
    public void removeCollectionView(int type, final int currentStatus) {
        if (playType == 0 && mBvsv != null) {
            mBvsv.removePostAction();
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    removeView(mBvsv);
                    // Focus returns to the layer once the picker is gone.
                    requestFocus();
                    mBvsv = null;
                }
            }, 0);
            // The controls are shown right away, before the posted removal has run.
            if (currentStatus == 0 && type == 1/*被动退出*/) {
                showActivateView(true);
            }
        }
    }

    public boolean isCollectionViewShow() {
        boolean isShow = false;
        // Reports a picker only for vod, and only when it exists and is VISIBLE.
        if (playType == 0 && mBvsv != null && mBvsv.getVisibility() == View.VISIBLE) {
            isShow = true;
        }
        return isShow;
    }

    public boolean isPlaySettingViewShow() {
        return playSettingView != null && playSettingView.isPlaySettingShow();
    }

    /**
     * Acts only while playType is 1. With isShow true it creates and binds a picker unless one
     * already exists. With isShow false it removes the current one on a posted runnable.
     */
    public void showSelectChannel(boolean isShow, final VideoBean vBean, final StandardPlayerView view) {
        if (1 == playType) {
            if (isShow) {
                // Locked on the same monitor as the removal runnable, so a picker is not created
                // while another is being released.
                synchronized (this) {
                    if (mBvsvCarouse != null) {
                        LogUtils.d(TAG, "[showSelectChannel] view not null return");
                        return;
                    }
                    mBvsvCarouse = new CarsoulSelectView();
                    mBvsvCarouse.createView(getContext(), this);
                }

                // Stored so that MHandler can read the channel data when the delayed message
                // fires.
                this.vBean = vBean;
                mBvsvCarouse.bindChannelAndEpgData(vBean, getContext());
                // The picker's title is the current program of the current channel.
                mBvsvCarouse.setCurrVideoTitle(null, vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().getTitle(), null);
                mBvsvCarouse.setOnChooseListener(new CarsoulSelectView.OnChooseListener() {
                    @Override
                    public void onChoose(int action, int pos, int recordpos) {
                        // Only action 1 is handled. It cancels any pending switch, closes the
                        // picker, moves the layer and the player view to vod, records the channel,
                        // and starts playback of the chosen record.
                        if (1 == action) {
                            mHandler.removeMessages(MSG_SELECT_CHANEL);
                            showSelectChannel(false, vBean, view);
                            // playType changes only after the close call, because
                            // showSelectChannel does nothing unless playType is 1.
                            playType = 0;
                            view.setPlayType(playType);
                            view.showActivateView(false);
                            vBean.getCarsouProgramListBean().setCurrentChannelPos(pos);
                            String channelId = String.valueOf(vBean.getCarsouProgramListBean().getCurrentChannel().getStation_id());
                            SettingPreferenceUtils.saveChannelId(channelId);
                            HashMap<String, String> playMap = OTTPlayerManager.getInstance(view).getPlayMap();
                            if (playMap == null) {
                                playMap = new HashMap<String, String>();
                            }
                            String videoId = vBean.getCarsouProgramListBean().getData().get(pos).getList().get(recordpos).getTraceId();
                            String epgId = vBean.getCarsouProgramListBean().getData().get(pos).getList().get(recordpos).getEpg_id();

                            // A trace id that is present and not "0" becomes video_id, with the
                            // epg id as cid. Otherwise the epg id becomes video_id and cid is
                            // empty.
                            if (!TextUtils.isEmpty(videoId) && !videoId.equals("0")) {
                                playMap.put("video_id", videoId);
                                playMap.put("cid", epgId);
                            } else {
                                playMap.put("video_id", epgId);
                                playMap.put("cid", "");
                            }
                            OTTPlayerManager.getInstance(view).setCarouseToVod(true);
                            // Playback starts with playType, which is now 0.
                            OTTPlayerManager.getInstance(mControllView).startPlay(playMap, playType, view);
                        }
                    }

                    @Override
                    public void onOneSecondFocused(int pos) {

                        LogUtils.d(TAG, "[onOneSecondFocused] channge channle:" + pos);
                        mHandler.removeMessages(MSG_SELECT_CHANEL);
                        Message msg = Message.obtain();
                        msg.what = MSG_SELECT_CHANEL;
                        msg.arg1 = pos;
                        mHandler.sendMessageDelayed(msg, 1000);
                    }
                });
                // Dismissing the picker view closes it through the same removal path.
                if (mBvsvCarouse.getView() != null) {
                    ((BaseVideoSelectView) mBvsvCarouse.getView()).setDissmissedListener(
                            new IViewDissmissedListener() {
                                @Override
                                public void onViewDissmissed() {
                                    showSelectChannel(false, vBean, view);
                                }
                            });
                }
            } else {
                // The picker is released inside the runnable, which checks it again under the lock
                // because it may have changed between posting and running.
                if (mBvsvCarouse != null && mBvsvCarouse.getView() != null) {
                    LogUtils.d(TAG, "[showSelectChannel] remove carsoul channel select view");
                    mBvsvCarouse.removePostAction();
                    postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            synchronized (StandardPlayerLayer.this) {
                                if (mBvsvCarouse != null && mBvsvCarouse.getView() != null) {
                                    removeView(mBvsvCarouse.getView());
                                    mBvsvCarouse = null;
                                }
                            }
                        }
                    }, 0);
                }
            }
        }
    }

    public boolean isChannelViewShow() {
        boolean isShow = false;
        if (1 == playType) {
            // Reports a picker only while playType is 1 and the picker is VISIBLE.
            if (mBvsvCarouse != null && mBvsvCarouse.getVisibility() == View.VISIBLE) {
                isShow = true;
            }
        }
        return isShow;
    }

    public void setFtlist(int currentFt, List<Integer> ftlist, LoadingVideoInfo loadInfo) {
        // loadInfo is dereferenced without a check. The resolution label is built from currentFt.
        titleBarView.setTitleTextInfo(loadInfo.currentTitle, loadInfo.subTitle, SettingPreferenceUtils.getFormatResolutionString(currentFt));
        playSettingView.setFtList(ftlist, currentFt);
    }

    /**
     * A static handler with a weak reference, so pending messages do not keep the layer alive.
     */
    static class MHandler extends Handler {
        private WeakReference<StandardPlayerLayer> selfview;

        public MHandler(StandardPlayerLayer view) {
            selfview = new WeakReference<StandardPlayerLayer>(view);
        }

        @Override
        public void handleMessage(final Message msg) {
            // A message is ignored once the layer has been collected.
            if (selfview != null && selfview.get() != null) {
                if (msg.what == MSG_SELECT_CHANEL) {
                    int pos = msg.arg1;
                    // The station id at pos is read before the current channel position is moved
                    // to pos. The epg id passed below comes from that updated current channel.
                    int channelPos = selfview.get().vBean.getCarsouProgramListBean().getData().get(pos).getStation_id();
                    selfview.get().vBean.getCarsouProgramListBean().setCurrentChannelPos(pos);
                    if (OTTPlayerManager.getInstance(selfview.get().mControllView).getCarouselPresenter() != null) {
                        OTTPlayerManager.getInstance(selfview.get().mControllView).getCarouselPresenter().onSelectChannel(selfview.get().vBean, selfview.get().vBean.getCarsouProgramListBean().getCurrentChannel().getCurrentProgram().getEpg_id(), channelPos);
                    }
                    // Focus goes back to the picker after the channel change is passed on.
                    if (null != selfview.get().mBvsvCarouse) {
                        selfview.get().mBvsvCarouse.requestFocus();
                    }

                }

            }
        }
    }

}
