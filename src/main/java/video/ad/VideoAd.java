/*
 * Binds a video ad to a VideoAdView: canBind picks the first ad content and plays its cached video
 * file, or starts a download with this object as the callback, then sets the cover, app icon and
 * tag views. The class is also the MediaPlayer listener for the view's player: onPrepared starts
 * playback and clears the cover, onError retries once, and onCompletion stops and releases. apply
 * receives the download result on the main thread and plays it only if a missing-file failure was
 * recorded in the last five seconds. onBindView detaches the listeners and drops the player and
 * background references.
 */
package video.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ad.error.ErrorCodeException;
import app.ad.model.AdContent;
import app.ad.model.Advertisement;
import app.ad.view2.ViewBinder;
import app.ad.view2.ViewCallback;
import app.ad.sdk.device.function.Callback2;
import app.dispatch.Dispatchers;
import app.splash.view.VideoPlayerView;
import app.ads.sdk.view.splash.video.BitmapProgress;
import app.ads.sdk.view.splash.video.VideoAdView;
import app.video.VideoCache;

public class VideoAd extends ViewBinder<VideoAdView,BitmapProgress>
        implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        Callback2<String, String>{

    public static final String TAG8 = VideoAd.class.getSimpleName();
    public VideoPlayerView videoView;
    public ImageView backgroundView;

    public AdContent adContent;
    /**
     * Numeric ad position id taken from the advertisement and compared with AdPosition ids to
     * choose the md5 cache key for splash ads and the m3u8 url for all others.
     */
    public int adPosition;
    /**
     * Time in milliseconds when playVideoFile last found no file; zero means none was recorded,
     * which makes apply treat any download result as timed out.
     */
    public long lastFailTime;
    public VideoAdView adView;
    /**
     * Set on the first player error and never cleared in this class, so each instance retries at
     * most once.
     */
    public boolean hasRetried;//重试一次
    public BitmapProgress adData;

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Copied to a local so the null check and the call use the same reference.
        ViewCallback<VideoAdView,BitmapProgress> viewCallback = callback;
        if (viewCallback!=null) {
            viewCallback.onMessage("video onCompleted.");
        }
        if (videoView!=null){
            // The end of playback stops the player and releases the ad view.
            videoView.stop(true);
        }
        if (adView!=null){
            adView.release();
        }
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.start();
            // The cover bitmap stays in the background view for 200 ms after start and is then
            // cleared so the video shows; failures in that delayed clear are ignored.
            backgroundView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (backgroundView!=null) {
                            backgroundView.setImageBitmap(null);
                        }
                    }catch (Exception e){
                        String tag = TAG8;
                    }
                }
            },200);


        }catch (Throwable e){
            // Any failure while starting playback or posting the delayed clear goes to the
            // callback instead of being thrown.
            ViewCallback<VideoAdView,BitmapProgress> viewCallback = callback;
            if (viewCallback!=null) {
                viewCallback.onError(e);
            }
        }

    }


    /**
     * The first error releases the player, replays from the cached path (md5 for splash, m3u8
     * url otherwise) and returns true
     * (handled). Every later error reports failure and returns false.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int p1, int p2) {
        /**
         * 使用一次重试
         */
        if (!hasRetried){
            hasRetried = true;
            // If the retry itself throws, control falls through to the failure path below in the
            // same call.
            try {
                mediaPlayer.release();
                videoView.setVideoPath(VideoCache.getVideoPath(adPosition==AdPosition.SPLASH.getId()
                        ? adContent.getMd5() : adContent.getM3u8Url()));
                videoView.start();
                return true;
            }catch (Exception e){
                e.printStackTrace();;
            }
        }

        // Splash videos are cached by md5; deleting the file means a later canBind finds no file
        // and starts a new download.
        if (adPosition==AdPosition.SPLASH.getId()){
            VideoCache.deleteVideo(adContent.getMd5());
        }
        ViewCallback<VideoAdView,BitmapProgress> viewCallback = callback;
        if (viewCallback!=null) {
            viewCallback.onError(new ErrorCodeException("media player error=" + p1 + ",i1=" + p2));
        }
        // The failure is also reported to the ad manager's presenter with the content that canBind
        // stored.
        DalsariaAdManager.getInstance().getDalsariaAdPresenter().onAdError(adContent);
        return false;
    }

    /**
     * Download callback: param is passed on as a file path, and null or empty means the download
     * failed. The work runs on the main thread and the method always returns null.
     */
    @Override
    public String apply(final String param) {
        Dispatchers.mainThread.dispatch(new Runnable() {
            @Override
            public void run() {
                //callback 用param 来判断下载结果
                if (TextUtils.isEmpty(param)){
                    ViewCallback<VideoAdView,BitmapProgress> viewCallback = getCallback();
                    if (viewCallback!=null) {
                        viewCallback.onError(new ErrorCodeException("video download fail"));
                    }
                }else{
                    long duration = System.currentTimeMillis() - lastFailTime;
                    String message = "***************"+duration;
                    // A result counts only if lastFailTime is set and at most 5000 ms old; for
                    // example, canBind failing at t=0 with the download finishing at t=4000 plays,
                    // while finishing at t=6000 is reported as a time-out.
                    if (lastFailTime>0 && System.currentTimeMillis() - lastFailTime <= TimeUnit.SECONDS.toMillis(5)){
                        // On success the stored view and data are bound again; if the file is
                        // missing, playVideoFile resets lastFailTime and the callback gets a play
                        // error.
                        if (playVideoFile(param)){
                            bind(adView,adData);
                        }else{
                            ViewCallback<VideoAdView,BitmapProgress> viewCallback = getCallback();
                            if (viewCallback!=null) {
                                viewCallback.onError(new ErrorCodeException("play video error"));
                            }
                        }
                    } else {
                        ViewCallback<VideoAdView,BitmapProgress> viewCallback = getCallback();
                        if (viewCallback!=null) {
                            viewCallback.onError(new ErrorCodeException("download video time out"));
                        }
                    }
                }
            }
        });



        return null;
    }


    /**
     * Returns true only when the file exists and a video view is held, after registering this
     * object as the error, completion and prepared listener and starting playback. A missing file
     * records lastFailTime for apply's five-second window; an existing file with no view returns
     * false without recording it.
     */
    public final boolean playVideoFile(@NonNull String mp4Path){
        if (new File(mp4Path).exists()){
            if (videoView!=null) {
                videoView.setVideoPath(mp4Path);
                videoView.setOnErrorListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnPreparedListener(this);
                videoView.start();
                return true;
            }
        }else{
            lastFailTime = System.currentTimeMillis();
        }
        return false;
    }

    @Nullable @Override public VideoAdView createView(@NonNull Context context) {
        return  new VideoAdView(context);
    }

    /**
     * Stores the view, data and first content, copies the placement's ad id onto that content, and
     * tries to play the cached file. Returns true only when playback started now; otherwise a
     * download has begun and its result arrives later through apply. An empty content list throws
     * at get(0).
     */
    @Override
    public boolean canBind(VideoAdView view, BitmapProgress adData) throws Throwable {
        adView = view;
        this.adData = adData;

        List<AdContent> adContent = adData.getData().getAdvertisement().getContents();
        AdContent ac = adContent.get(0);
        this.adContent = ac;
        this.videoView = view.getVideoView();
        adPosition =    adData.getData().getAdvertisement().getAdPosition();
        ac.setAdId(adData.getData().getAdId());


        boolean hasJudge =false;
        // Splash ads look up the cache by md5 and other positions by m3u8 url; both branches
        // download with the same arguments.
        if (adPosition ==AdPosition.SPLASH.getId()){
            String url = VideoCache.getVideoPath(ac.getMd5());
            if ( playVideoFile(url)){
                hasJudge = true;
            }else{
                VideoCache.download(true,ac,VideoAd.this);
            }

        }else {
            String url = VideoCache.getVideoPath(ac.getM3u8Url());
            if ( playVideoFile(url)){
                hasJudge = true;
            }else{
                VideoCache.download(true,ac,VideoAd.this);
            }
        }


        backgroundView = view.getBackgroundView();


        // bitmap3 is the cover image set by the converter; it is shown behind the video until
        // onPrepared clears it.
        Bitmap bitmap = adData.getBitmap3();
        if (bitmap!=null){
            backgroundView.setImageBitmap(bitmap);
        }
        bitmap = adData.getBitmap();
        Advertisement adInfo = null;
        // The app icon needs a bitmap that is not recycled and an icon switch that is non-null and
        // non-zero; the view is told whether this is the video-pause position.
        if (bitmap!=null && !bitmap.isRecycled()){
            Integer second =  adData.getData().getAppIconSwitch();
            adInfo = adData.getData().getAdvertisement();
            if (second!=null && second!=0) {
                boolean isVideoPause = adInfo.getAdPosition() == AdPosition.VIDEO_PAUSE.getId();
                view.setAppIcon(bitmap,isVideoPause);
            }
        }

        // Tag hiding is enabled only when the show-ad value is 1, with an absent value counted as
        // 0.
        view.setAdTagHideEnable(1 == adData.getData().getAdvertisement().getShowAdOrDefault(0));
        // adInfo is set only when the icon bitmap is usable, so without one the splash tip
        // visibility is left unchanged.
        if (adInfo!=null){
            view.setSplashAdTipVisible(adInfo.isClickable(false));
        }
        return hasJudge;

    }

    /**
     * Tears playback down despite the name: it stops the player, removes this object as its
     * listener, drops the player and background references and releases the view. With no player
     * held it does nothing, so a second call has no effect.
     */
    @Override public void onBindView(VideoAdView view) throws Throwable {
        if (videoView!=null){
            videoView.stop(true);
            videoView.setOnErrorListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView = null;
            backgroundView = null;
            view.release();
        }


    }


}
