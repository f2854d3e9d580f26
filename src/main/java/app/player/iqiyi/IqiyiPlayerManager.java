/*
 * Process-wide singleton that takes a player SDK through startup, account login and player
 * creation. scheduleInit waits a delay and then calls initSdk, which starts SDK setup; a failure
 * reschedules setup after 10 seconds, and a success schedules loginAccount, which logs in with an
 * outside account taken from the app's user info. Account callbacks then write login and VIP
 * status into the shared PlaybackState. createPlayer replaces any previous player and attaches a
 * fresh ListenerDispatcher, which addListener and removeListener feed, while callers store stream
 * maps, star value points and ad config here for others to read.
 */
package app.player.iqiyi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norlelor.data.SdkConfig;
import com.norlelor.sdk.player.Account;
import com.norlelor.sdk.player.AccountManager;
import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.ISdkError;
import com.norlelor.sdk.player.IStarValuePoint;
import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.VideoStream;
import com.norlelor.video.lib.framework.core.env.AppRuntimeEnv;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo;
import com.wellavex.provider.dal.thirdplay.iqiyi.event.IQiyiAccountLoginEvent;
import com.wellavex.provider.dal.util.NetworkUtils;

import app.provider.ProviderApplication;
import app.event.AppEventBus;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.device.support.DeviceSupport;
import app.device.util.StringUtils2;
import app.player.value.BooleanHolder;
import app.player.listener.ListenerDispatcher;
import app.player.listener.PlayerListener;
import app.player.state.PlaybackState;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * getAccountManager2 registers this object as the account listener, so the two callbacks below
 * fire only after that method has fetched a non-null manager.
 */
public class IqiyiPlayerManager implements AccountManager.AccountListener {

    public static final String TAG = "c";

    /**
     * Set to true only by a successful SDK init and never cleared, so initSdk does nothing after
     * that.
     */
    public boolean initialized;

    /**
     * True while an SDK initialize call is waiting for its callback; it blocks overlapping initSdk
     * calls, and either callback clears it.
     */
    public boolean initializing = false;

    /**
     * Pending delayed init from scheduleInit; it is disposed before each new schedule, so at most
     * one attempt is waiting.
     */
    public Disposable initDelayDisposable;

    /**
     * Pending login from scheduleLogin; logout cancels it so that a queued login cannot run after
     * logging out.
     */
    public Disposable loginDisposable;

    /**
     * Created anew by each initSdk attempt; it is null before the first attempt, which makes the
     * account callbacks and loginAccount return early.
     */
    public PlaybackState playerState;

    public IMediaPlayer player;

    public AccountManager accountManager;

    public ListenerDispatcher eventDispatcher;

    /**
     * Callers fill the stream maps through the setters, and releasePlayer clears them;
     * starValuePoints is left alone there.
     */
    public Map<Integer, VideoStream> videoStreams;
    public Map<String, AudioStream> audioStreams;
    public List<IStarValuePoint> starValuePoints;

    public AdverConfigInfo adverConfig;

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily, and JVM class initialisation runs that creation only once.
     */
    public static class InstanceHolder {
        public static IqiyiPlayerManager INSTANCE = new IqiyiPlayerManager();
    }

    public static IqiyiPlayerManager getInstance() {
        return IqiyiPlayerManager.InstanceHolder.INSTANCE;
    }

    @Override
    public void OnBenefitChanged(Account account, int delta) {
        String deltaLogInfo = "OnBenefitChanged: " + delta;

        if (null == playerState) {
            return;
        }

        if (delta == 100) {
            playerState.privilege = "VIP";
        } else {
            playerState.privilege = "NOT VIP";
        }
    }

    @Override
    public void OnStateChanged(Account account, int error, boolean userChanged) {
        String logInfo = "OnStateChanged: "
                + "account:" + account
                + ":" + error
                + ", " + userChanged
                + ",islogin:" + accountManager.isLogin();

        if (null == playerState) {
            return;
        }

        // Counts as logged in when the callback reports error 0 or the manager says so, so a
        // non-zero error during an active session still sets true.
        playerState.loggedIn = error == 0 || accountManager.isLogin();
        playerState.account = "uid=" + account.getUserId() + ":openId=" + account.getOpenId();

        // Check vip benefit of the account
        if (updateVipState(account) && accountManager.isLogin()) {
            IQiyiAccountLoginEvent loginEvent = new IQiyiAccountLoginEvent();
            loginEvent.isVip = true;
            AppEventBus.getDefault().post(loginEvent);
        }

        String logText = "playStateDesc:" + playerState;
    }

    public AdverConfigInfo getAdverConfig() {
        return adverConfig;
    }

    public Map<String, AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public Map<Integer, VideoStream> getVideoStreams() {
        return videoStreams;
    }

    @NonNull
    public final Parameter createParameter() {
        Parameter parameter = Parameter.createInstance();
        parameter.setString("s_ad_hint_hide_pause", "上");
        parameter.setString("s_ad_hint_skip_ad", "上");
        parameter.setString("s_ad_hint_show_clickthrough", "右");

        parameter.setString("s_device_info", "lw_test_deviceinfo");
        //日志上报
        parameter.setBoolean("need_upload_log", false);
        // Devices with local support declare their codec and HDR capabilities from DeviceSupport.
        // Other devices get only the dolby mode, the definition caps and the override flag, and
        // building their parameters also initialises the runtime environment.
        if(DeviceSupport.getInstance().isSupportLocal()){
            String supportLogInfo = "XIQiyiManager init local isSupportH265 = "+DeviceSupport.getInstance().isSupportH265()+"  isSupport4K265 = "+DeviceSupport.getInstance().isSupport4K265();
            parameter.setBoolean("support_h265",DeviceSupport.getInstance().isSupportH265());
            parameter.setBoolean("support_dolbyvision",true);
            parameter.setBoolean("support_hdr10",true);
            parameter.setBoolean("support_4k_h211",true);
            parameter.setBoolean("support_4k_h264",DeviceSupport.getInstance().isSupport4K265());
            parameter.setInt32("switchBitstreamSmooth", 1);

            parameter.setInt32("ratePlayMaxDefinition", 10);
            parameter.setInt32("ratePlayMaxDefinition4Dolby", 10);

            parameter.setBoolean("support_dolby",true);
            parameter.setInt32("i_dolby_mode",2);
            parameter.setBoolean("override_onlie_config",true);

        }else {
            parameter.setInt32("i_dolby_mode",2);
            parameter.setBoolean("override_onlie_config",true);
            parameter.setInt32("ratePlayMaxDefinition", 10);
            parameter.setInt32("ratePlayMaxDefinition4Dolby", 10);
            initAppRuntime(ProviderApplication.getInstance().getContext());
        }

        return parameter;
    }

    public PlaybackState getPlayerState() {
        return playerState;
    }

    public List<IStarValuePoint> getStarValuePoints() {
        return starValuePoints;
    }

    public void scheduleInit() {
        // The default delay before an init attempt is 2 seconds.
        scheduleInit(2);
    }


    /**
     * The synchronized modifier and the initializing flag together keep two callers from starting
     * SDK setup at once. The flag covers the time until a callback runs, which may be after this
     * method returns.
     */
    public final synchronized void initSdk() {

        // Returns without action while setup is busy, once it is done, or when there is no
        // network; none of these cases schedules a retry, so a call made without network needs
        // another scheduleInit.
        if (initializing) {
            String busyLogInfo = getClass().getName() + "--------------正在初始化中...";
            return;
        }

        if (initialized) {

            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            String noNetworkLogInfo = getClass().getName() + "--------------没有网络";
            return;
        }


        // Set before initialize is called, so any call made during setup returns at the first
        // check.
        initializing = true;

        playerState = new PlaybackState();

        String threadLogInfo = "initSdk.currentThread().getId():" + Thread.currentThread().getId();

        // SDK Initialization
        PlayerSdk.getInstance().initialize(ProviderApplication.getInstance().getContext().getApplicationContext(), createParameter(),new PlayerSdk.OnInitializedListener(){

            @Override
            public void onFailed(ISdkError ex) {
                // The busy flag is cleared first so that the retry 10 seconds later can pass the
                // guard; BooleanHolder(false) tells event-bus subscribers that init failed.
                initializing = false;
                String failLogInfo = "iqiyi sdk init failed :" + ex.getCode() +
                        "  error = "+ex.getErrorInfo() +
                        " module = "+ex.getModule()+
                        " uniqueId = "+ex.getUniqueId()+
                        " message = "+ex.getMessage()+
                        " extra1 = "+ex.getExtra1()+
                        " extra2 = "+ex.getExtra2()+
                        " backtrace = "+ex.getBacktrace()+
                        " httpMessage = "+ex.getHttpMessage()+
                        " serverCode = "+ex.getServerCode()+
                        " serverMsg = "+ex.getServerMessage()+
                        " uniqueCode = "+ex.toUniqueCode()+
                        " errorTrace = "+ex.getErrorTrace();
                AppEventBus.getDefault().post(new BooleanHolder(false));
                scheduleInit(10);
            }

            @Override
            public void onSuccess() {
                initializing = false;
                // initialized becomes true before the event is posted, so subscribers that react
                // to BooleanHolder(true) see isInitialized() as true.
                initialized = true;
                AppEventBus.getDefault().post(new BooleanHolder(true));


                PlayerSdk.getInstance().setLogLevel(1);

                // Login is deferred through scheduleLogin instead of being called here, so logout
                // or a later schedule can cancel it.
                scheduleLogin();
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void loginAccount() {
        // Both playerState (set by initSdk) and an account manager are needed; without either one,
        // nothing happens.
        if (null == playerState) {
            return;
        }
        AccountManager am = getAccountManager2();
        if (null == am) {
            return;
        }

        UserInfoEntity userInfo = ProviderApplication.getInstance().getUserInfo();

        // A missing or logged-out app user yields empty ids, and an empty second id ends the
        // method without touching the SDK session.
        String userId = (userInfo == null || !userInfo.isLogin()) ? "" : (userInfo.getUserid() + "");
        String userMd5 = (userInfo == null || !userInfo.isLogin()) ? "" : (userInfo.getIqyuserid() + "");


        if (StringUtils2.isEmpty(userMd5))
            return;

        String si = "userMd5 = :"+userMd5+"   userId = "+userId;

        //外部登录
        Account account = Account.createOutsideAccount(userMd5, null);
        //退出并重新登录
        if (am.isLogin()) {
            am.logout();
        }

        String threadLogInfo = "loginSdk.currentThread().getId():" + Thread.currentThread().getId();

        am.login(account);
    }

    public void logout() {
        dispose(loginDisposable);
        AccountManager am = getAccountManager2();
        if (null != am) {
            am.logout();
        }
    }

    public final void scheduleLogin() {
        dispose(loginDisposable);
        // The value passes through RxTransformers.networkObserveTransformer(), and doOnNext calls
        // loginAccount before the observer's onCompatNext disposes the subscription.
        Observable.just("").compose(RxTransformers.networkObserveTransformer())
                .doOnNext(value -> loginAccount())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Stored so that the next scheduleLogin or a logout can cancel the login
                        // before it fires.
                        loginDisposable = d;
                    }

                    @Override
                    public void onCompatNext(String value) {
                        dispose(loginDisposable);
                        loginDisposable = null;
                    }
                });
    }

    public void releasePlayer() {
        // The player is stopped before it is released, and the field is nulled so that a second
        // call does nothing to the player.
        if (null != player) {
            player.stop();
            player.release();
            player = null;
        }

        // The streams belong to the released player, so they are cleared; the ad config and star
        // value points are kept.
        videoStreams = null;
        audioStreams = null;
    }

    @Nullable
    public IMediaPlayer createPlayer() {

        // Player-level parameters, separate from the init parameters in createParameter; the
        // countdown and debug mode are switched off.
        Parameter parameter = Parameter.createInstance();
        parameter.setBoolean("b_ad_show_countdown", false);
        //广告提示信息
        parameter.setString("s_ad_hint_hide_pause", "上");
        parameter.setString("s_ad_hint_skip_ad", "上");

        parameter.setString("s_ad_hint_show_clickthrough", "右");
        //日志上报
        parameter.setBoolean("need_upload_log", false);
        //是否开启DEBUG模式
        parameter.setBoolean("b_is_debug", false);

        // Any previous player is stopped and released first, so this manager holds at most one
        // player.
        releasePlayer();

        player = PlayerSdk.getInstance().createPlayer(parameter);
        // On null, eventDispatcher is not replaced, but the old player has already been released.
        if (null == player) {
            return null;
        }

        // Each player gets a new dispatcher, so listeners added before this call are not carried
        // over and callers must add them again after createPlayer.
        eventDispatcher = new ListenerDispatcher();
        player.setOnStateChangedListener(eventDispatcher);
        return player;
    }

    public void setVideoStreams(Map<Integer, VideoStream> videoStreams) {
        this.videoStreams = videoStreams;
    }

    public void setAudioStreams(Map<String, AudioStream> audioStreams) {
        this.audioStreams = audioStreams;
    }

    public void setStarValuePoints(List<IStarValuePoint> starValuePoints) {
        this.starValuePoints = starValuePoints;
    }

    public void setAdverConfig(AdverConfigInfo adverConfig) {
        this.adverConfig = adverConfig;
    }

    public void addListener(PlayerListener listener) {
        // Before the first successful createPlayer there is no dispatcher, and the listener is
        // dropped without notice.
        if (null != eventDispatcher) {
            eventDispatcher.addListener(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        if (null != eventDispatcher) {
            eventDispatcher.removeListener(listener);
        }
    }

    public final AccountManager getAccountManager2() {
        // Fetched lazily and cached; this object is registered as the listener only once, when the
        // cached value is first non-null, and a null result is retried on the next call.
        if (null == accountManager) {
            accountManager = PlayerSdk.getInstance().getAccountManager();
            if (null != accountManager) {
                accountManager.addAccountListener(this);
            }
        }

        return accountManager;
    }

    public final void scheduleInit(int delaySeconds) {
        // Example: after an init failure, scheduleInit(10) drops any pending attempt; 10 seconds
        // after the transformer emits, initSdk runs, and its guards skip the work if another
        // attempt has already succeeded or is still running.
        dispose(initDelayDisposable);

        Observable.just("")
                .compose(RxTransformers.networkObserveTransformer())
                .delay(delaySeconds, TimeUnit.SECONDS)
                .doOnNext(value -> initSdk())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Kept so that the next scheduleInit can cancel this pending attempt.
                        initDelayDisposable = d;
                    }

                    @Override
                    public void onCompatNext(String value) {
                        // Disposing after initSdk has run only ends the finished subscription; the
                        // field is nulled so that later disposes skip it.
                        dispose(initDelayDisposable);
                        initDelayDisposable = null;
                    }
                });
    }

    /**
     * Accepts null and already-disposed handles, so callers can dispose without checking first.
     */
    public final void dispose(Disposable disposable) {
        if (null == disposable) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void initAppRuntime(Context mContext) {
        Context context = null;
        // get().getApplicationContext() may throw if the runtime is not set up, and that case is
        // treated the same as a null context.
        try {
            context = AppRuntimeEnv.get().getApplicationContext();
        } catch (Exception e) {

        }
        // The runtime is initialised with the given context only when it has none, so repeated
        // calls leave an existing setup untouched.
        if (context == null) {
            AppRuntimeEnv.get().init(mContext);
        }
    }

    /**
     * update vip state of the account
     *
     * @param account for account of updating for vip benefit
     */
    public final boolean updateVipState(Account account) {
        // Asks the SDK's account manager directly instead of the cached one; when logged out it
        // returns false and leaves privilege unchanged.
        if (!PlayerSdk.getInstance().getAccountManager().isLogin()) {
            return false;
        }

        boolean isVipUser = false;
        // Expects JSON like {"user_type":[1,5]}: that array contains the number 5, so isVipUser
        // becomes true, while [1,2], a string "5" or a missing key gives false.
        String userType = SdkConfig.getInstance().getExtraInfo("AccountUserTypes");
        if (userType != null) {
            JSONObject constId = JSON.parseObject(userType);

            if (constId != null) {
                JSONArray userTypes = constId.getJSONArray("user_type");
                String userTypeLogInfo = "updateAccountBenefit: get user_type:" + userTypes;

                if (userTypes != null) {
                    isVipUser = userTypes.contains(5);
                }
            }
        }

        // Writes to playerState, which must already be set; OnStateChanged checks it before
        // calling this method.
        if (isVipUser) {
            playerState.privilege = "VIP";
        } else {
            playerState.privilege = "NOT VIP";
        }
        return isVipUser;
    }

}
