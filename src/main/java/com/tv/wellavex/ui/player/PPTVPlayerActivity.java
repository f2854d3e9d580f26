/*
 * Plays a non-VIP video full screen. start() packs the ids and VIP flag into an Intent, and
 * onCreate reads them back into fields. onCreate then prepares the player SDK and a carousel video
 * view, registers this activity as the player's info and status listener, and either closes for
 * VIP content or calls startPlay. startPlay builds the play request from the stored ids, the saved
 * login token and username, and the channel code. The ids sit in static fields, so each launch
 * overwrites the values every instance sees. Player and ad callbacks are received but ignored.
 */
package com.tv.wellavex.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.pptvplayer.PPTVAccountManager;
import com.wellavex.pptvplayer.PPTVPlayerManager;
import com.wellavex.pptvplayer.SharePreferenceUtil;
import com.ixraren.ottplayer.data.bean.LoadingVideoInfo;
import com.ixraren.playerservice.iplayer.MediaPlayInfo;
import com.ixraren.protocols.databean.VideoProps;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.ottplayer.external.IPlayInfoChangeListener;
import com.ixraren.ottplayer.external.IPlayerStatusCallback;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.ixraren.ottplayer.ui.StandCarouseVideoView;
import com.ixraren.statistic.StatisticsManager;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.base.BaseActivity;

import app.util.ChannelUtils;
import app.util.ToastUtils;

import java.util.HashMap;

public class PPTVPlayerActivity extends BaseActivity implements IPlayInfoChangeListener, IPlayerStatusCallback {
    /**
     * Static, so a later launch replaces this value for any instance still alive; startPlay sends
     * it under the video_id key.
     */
    private static String playAllId;
    static String playVid;
    ImageView qrImageView;
    PlayerHelper playerHelper;
    private static final String TAG = PPTVPlayerActivity.class.getSimpleName();
    private StandCarouseVideoView videoView;
    /**
     * Read from the launch Intent; when true, onCreate closes the screen instead of starting
     * playback.
     */
    private boolean isVip;
    
    
    /**
     * The new-task flag lets callers open this screen from a non-Activity context such as the
     * application. The extra keys here must match the ones read back in onCreate.
     */
    public static void start(Context context, String playVid, String playAllId, boolean isVip) {
        Intent intent = new Intent(context, PPTVPlayerActivity.class);
        intent.putExtra("EXTRA_IS_VIP", isVip);
        intent.putExtra("EXTRA_PLAY_VID", playVid);
        intent.putExtra("EXTRA_PLAY_ALL_ID", playAllId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static String getEmptyValue() {
        return null;
    }

    /**
     * The status argument is ignored; the QR image is removed from layout whatever value is
     * passed.
     */
    void hideQrImage(int status) {
        qrImageView.setVisibility(View.GONE);
    }

    /**
     * Hands this activity to the callback object that receives the result of the QR login query.
     */
    void queryQrLoginStatus(String qrId, String qrToken) {
        PPTVAccountManager.getInstance().queryQRLoginStatus(qrId, qrToken, new QrLoginStatusCallback(this));
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_player_ppttv);
        playerHelper = new PlayerHelper(this);

        qrImageView = (ImageView) findViewById(R.id.vip_player_qr);
        
        Intent intent;
        if ((intent = getIntent()) != null) {
            isVip = intent.getBooleanExtra("EXTRA_IS_VIP", false);
            playVid = intent.getStringExtra("EXTRA_PLAY_VID");
            playAllId = intent.getStringExtra("EXTRA_PLAY_ALL_ID");
            
        } else {
            ToastUtils.show("播放信息有误");
            finish();
            
        }
        
        // The player SDK is set up once per process with the application context; later launches
        // skip it while its init flag stays set.
        if(!PPTVPlayerManager.isInit){
            PPTVPlayerManager.getInstance().initPPTVPlayer(TV_application.getInstance());
        }
        
        // Each activity instance adds one video view to the container; the null check keeps it
        // from being added twice.
        if (videoView == null) {
            videoView = new StandCarouseVideoView(this);
            ((ViewGroup)findViewById(R.id.ppttv_player_container)).addView(videoView);
        }
        
        // The new view's surface holder and paster image go to the player before the listeners are
        // set and before playback starts at the end of onCreate.
        OTTPlayerManager ottPlayerManager = OTTPlayerManager.getInstance(videoView);
        ottPlayerManager.initVideoView(getApplicationContext(), videoView.getPlayerView()
                .getSurfaceHolder(), videoView.getPasterImageView());

        //设置来源
        StatisticsManager.setSource("wellavex_default");
        
        OTTPlayerManager.getInstance(videoView).disableLogicControll(false);
        
        // This activity receives play-info and status callbacks; both are registered ahead of
        // startPlay below.
        OTTPlayerManager.getInstance(videoView).setPlayInfoChangeListener(this);
        OTTPlayerManager.getInstance(videoView).setPlayerStatusCallback(this);

        // VIP content is refused only after the player is already set up; the screen shows a
        // notice and closes.
        if (isVip) {
            ToastUtils.show("暂不支持付费影片");
            finish();
        } else {
            startPlay(videoView);
        }
        
    }



    /**
     * The cid key gets playVid and the video_id key gets playAllId. Username and token are added
     * only when non-empty, so a logged-out user sends a map with just video_id, cid and
     * channel_id.
     */
    private void startPlay(StandCarouseVideoView videoView) {
        String cid = playVid;
        String vid = playAllId;
        String token = SharePreferenceUtil.getInstance(getApplicationContext()).getToken();
        String username = SharePreferenceUtil.getInstance(getApplicationContext()).getUserName();
        HashMap<String, String> playMap = new HashMap<String, String>();
        playMap.put("video_id", vid);
        playMap.put("cid", cid);
        playMap.put("channel_id", ChannelUtils.getChannelCode());
        if (!TextUtils.isEmpty(username)) {
            playMap.put("username", username);
        }
        if (!TextUtils.isEmpty(token)) {
            playMap.put("token", token);
        }
        // A failure to start is caught and printed, then a message is shown and the activity
        // closes.
        try {
            OTTPlayerManager.getInstance(videoView).startPlay(playMap, 0, videoView);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("播放失败");
            finish();
        }
    }
    

    
    /**
     * This and every callback below are empty; player status, events and ad notifications arrive
     * and are dropped.
     */
    @Override
    public void onStatus(int statusCode, MediaPlayInfo info) {

    }

    @Override
    public void onEvent(int eventCode, MediaPlayInfo info) {

    }

    @Override
    public void onPlayInfoChange(VideoProps props) {
    }

    public void onProgressUpdate(int currentPosition, int duration) {
    }

    @Override
    public void onAdLoading() {
    }

    @Override
    public void onAdStarted(int adType) {
    }

    public void onAdSizeChanged(int width, int height) {
    }

    @Override
    public void onAdCountDown(int time) {
    }

    public void onAdWebViewVisibleChanged(int visible) {
    }

    @Override
    public void onAdLoadError(int ERROR_CODE, int MODEL_CODE) {
    }

    @Override
    public void onAdFinished() {
    }

    @Override
    public void onLoadingInfoChange(LoadingVideoInfo bean) {
    }

    @Override
    public void onDataPreparingError(SdkError error) {
    }

    @Override
    public void preparePlayVideo() {
    }

    @Override
    public void preparePlayVideoAd() {
    }

    @Override
    public void preparePlayImageAd(String image, Bitmap bitmap) {
    }
    
    
}
