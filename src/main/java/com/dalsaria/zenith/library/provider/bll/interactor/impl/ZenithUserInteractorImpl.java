/*
 * Provides the user operations: reading the stored current user, fetching and saving user info
 * from the server, logging in and out, drawing login and invite QR code bitmaps, and fetching or
 * caching team mode and visitor award values. Most operations return an RxJava Observable. Network
 * calls are built through the injected request creator and mostly checked by checkResponseDefault
 * from the base class, while local reads run on the database scheduler. Global preferences carry
 * state between methods: the stored user id decides which user requestCurrentUserInfo loads and
 * whether requestLogin posts a switch-user event, and the team mode saved by
 * requestCurrentTeamMode is what requestCurrentTeamModeFromLocal later returns.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.application.info.ZenithProviderApplicationInfo;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNetLoginQrResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithTeamModeResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithVisitorAwardResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;


import java.util.Hashtable;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * 用户业务逻辑层
 */

public class ZenithUserInteractorImpl extends ZenithBaseInteractor implements ZenithUserInteractor {

    private static final String TAG = ZenithUserInteractorImpl.class.getSimpleName();

    /**
     * Answers isLoginSync and getUserToken synchronously; the token it holds is also placed into
     * the invite QR URL built by requestShareQRCode.
     */
    @Inject
    ZenithCurrentLoginCache currentLoginCache;
    /**
     * Holds PREFS_GLOBAL_USER_ID and PREFS_TEAM_MODE, the two keys that link the login,
     * current-user and team-mode methods to one another.
     */
    @Inject
    ZenithPrefsHelper globalPrefsHelper;
    @Inject
    ZenithPrefsHelper userPrefsHelper;
    /**
     * Read by requestCurrentUserInfo and written by requestSaveLoginInfoSync, so users saved from
     * the network become visible to later local lookups.
     */
    @Inject
    ZenithUserDao userDao;
    @Inject
    c xRequestCreator;

    public ZenithUserInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithUser> requestCurrentUserInfo() {
        // The lambda returns ZenithUser.USER_NOT_LOGIN when no id is stored or the DAO finds no
        // row for it, so subscribers always receive a user object and never null, which RxJava 2
        // would reject.
        return toObservable(() -> {
            // -3377459L marks that no user id is stored
            long userId = globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID",
                    -3377459L);
            ZenithUser zenithUser = null;
            zenithUser = -3377459L != userId
                    ? userDao.queryUser(userId)
                    : null;
            if (zenithUser == null) {
                zenithUser = ZenithUser.USER_NOT_LOGIN;
            }
            return zenithUser;
        }).subscribeOn(RxCompat.getSchedulerOnDb());
    }

    @Override
    public Observable<ZenithUser> requestCurrentUserInfoFromNet() {
        new StringBuilder().append(getClass().getName()).append("------------------requestCurrentUserInfoFromNet");
        // After the response check, doOnNext saves each user info to the database before
        // subscribers see it, so a later requestCurrentUserInfo can load it if the stored global
        // user id matches.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/userinfo/"))
                .c()
                .a(4L)
                .a(1)
                .a(ZenithUserInfoResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(o -> o.getUserInfo())
                .doOnNext(userInfo -> {
                    requestSaveLoginInfoSync(userInfo);
                });
    }

    @Override
    public void requestSaveLoginInfoSync(ZenithUser user) {
        try {
            userDao.insertOrUpdate(user);
        } catch (Exception e) {
        }
    }

    @Override
    public Observable<ZenithQRCodeComb> requestQrCode(String authId, String deviceId) {
        // Draws a fixed 449 by 449 login QR code for the URL from getLocalQrUrl, and emits the
        // bitmap together with that URL so callers can show both. Encoding failures arrive as
        // onError.
        return Observable.create((io.reactivex.ObservableOnSubscribe<ZenithQRCodeComb>) emitter -> {
            try {
                int WIDTH = 449;
                Hashtable hashtable = new Hashtable();
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hashtable.put(EncodeHintType.MARGIN, 1);
                // 宽度与高度相同，正方形图片
                String qrContentUrl = getLocalQrUrl(authId, deviceId);
                BitMatrix bitMatrix = new com.google.zxing.MultiFormatWriter().encode(
                        qrContentUrl, BarcodeFormat.QR_CODE, WIDTH,
                        WIDTH, hashtable);
                new StringBuilder("url_login_qr_code:").append(qrContentUrl);
                // Pixels are filled row by row: cell (x, y) lands at y * WIDTH + x, so (2, 1) goes
                // to index 449 + 2 = 451. Set cells become opaque black and clear cells opaque
                // white.
                int[] pixels = new int[WIDTH * WIDTH];
                for (int y = 0; y < WIDTH; y++) {
                    for (int x = 0; x < WIDTH; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * WIDTH + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(WIDTH, WIDTH,
                        Bitmap.Config.ARGB_8888);
                // A stride of WIDTH tells setPixels that each row starts WIDTH entries after the
                // previous one, matching the layout of the array filled above.
                bitmap.setPixels(pixels, 0, WIDTH, 0, 0, WIDTH, WIDTH);
                emitter.onNext(new ZenithQRCodeComb(bitmap, qrContentUrl));
            } catch (WriterException w) {
                emitter.onError(w);
            }
        });
    }

    /**
     * Builds the login URL from the web API path plus four query parameters; for authId "a1" and
     * deviceId "d9" the query reads authid=a1&deviceid=d9&channel=<current channel>&vname=1.0,
     * with Uri.Builder encoding each value.
     */
    private String getLocalQrUrl(String authId, String deviceId) {
        String currentChannel = ZenithProviderApplication.getInstance().getApplication().getChannel();
        Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/login/"))
                .buildUpon();
        builder.appendQueryParameter("authid", authId);
        builder.appendQueryParameter("deviceid", deviceId);
        builder.appendQueryParameter("channel", currentChannel);
        builder.appendQueryParameter("vname", "1.0");
        return builder.build().toString();
    }

    @Override
    public Observable<ZenithNetQrComb> requestNetQr(String authId) {
        // Combines the server's login QR data with a locally built login URL in one
        // ZenithNetQrComb, so the caller gets both from one request.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi(""))
                .c()
                .b("authid", authId)
                .b("channel", ZenithProviderApplication.getInstance().getApplication().getChannel())
                .a(ZenithNetLoginQrResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(o -> o.getNetLoginQr())
                .map(netLoginQr -> {
                    ZenithNetQrComb zenithNetQrComb = new ZenithNetQrComb();
                    zenithNetQrComb.setZenithNetLoginQr(netLoginQr);
                    // The device id comes from ZenithProviderApplicationInfo rather than from the
                    // caller, unlike requestQrCode, which takes it as an argument.
                    zenithNetQrComb.setQrContentUrl(getLocalQrUrl(authId, ZenithProviderApplicationInfo.getInstance().getDeviceId()));
                    return zenithNetQrComb;
                });
    }

    @Override
    public Observable<ZenithUser> requestLogin(int type, String loginId) {
        String key = "", value = "";
        switch (type) {
            case 0:
                key = "";
                value = loginId;
                break;
            case 1:
                key = "";
                value = loginId;
                break;
            case 2:
                key = "";
                value = "";
                break;
            default:
                key = "";
                value = null;
                break;
        }
        new StringBuilder().append(getClass().getName()).append("---------------请求用户数据");
        // Login only returns the user and may post a switch event; saving the user and updating
        // the stored id are left to other code.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/v1/login/"))
                .b(key, value)
                .c()
                .c("excludeToken", true)
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(userInfoResponse -> userInfoResponse.getUserInfo())
                .observeOn(RxCompat.getSchedulerOnDb())
                .doOnNext(userInfo -> {
                    long loginUseId = globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID",
                            -3377459L);
                    new StringBuilder().append(getClass().getName()).append("-------------").append(loginUseId);
                    // With no stored id the sentinel is what gets compared, so a first login
                    // normally also posts ZenithSwitchUserEvent.
                    if (loginUseId != userInfo.getUserId()) {
                        //账号不相同,发送账号事件
                        RxBus2.get().post(new ZenithSwitchUserEvent(userInfo));
                    }
                });
    }

    @Override
    public boolean isLoginSync() {
        return currentLoginCache.isLogin();
    }

    @Override
    public String getUserToken() {
        return currentLoginCache.getUtoken();
    }

    @Override
    public Observable<Bitmap> requestShareQRCode(int width, int height) {
        // Works like requestQrCode, but the caller picks the size; for 300 by 200 the array holds
        // 60,000 entries and cell (x, y) sits at y * 300 + x.
        return Observable.create((io.reactivex.ObservableOnSubscribe<Bitmap>) emitter -> {
            try {
                Hashtable hashtable = new Hashtable();
                // 指定字符编码为“utf-8”
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // 空白边距为1
                hashtable.put(EncodeHintType.MARGIN, 1);
                Uri.Builder builder = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/invite/"))
                        .buildUpon();
                // Observable.create runs this lambda on each subscription, so the token embedded
                // in the URL is the one cached at subscribe time, not at call time.
                builder.appendQueryParameter("token", getUserToken());
                builder.appendQueryParameter("channel", ZenithApplication.instance.getChannel());
                String qrContentUrl = builder.build().toString();
                BitMatrix bitMatrix = new com.google.zxing.MultiFormatWriter().encode(
                        qrContentUrl, BarcodeFormat.QR_CODE, width,
                        height, hashtable);
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                emitter.onNext(bitmap);
            } catch (WriterException w) {
                emitter.onError(w);
            }
        });
    }

    @Override
    public Observable<ZenithUser> postInputInviteCode(String invitedCode) {
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/v1/code/"))
                .b("invitecode", invitedCode)
                .d()
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(o -> o.getUserInfo());
    }

    @Override
    public Observable<Boolean> requestLoginOut() {
        // flatMap turns the checked response into an empty stream, so subscribers see only
        // completion or an error and receive no Boolean item.
        return this
                .xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/user/logout"))
                .c()
                .a(ZenithBaseHttpResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(result -> Observable.empty());
    }

    @Override
    public Observable<Integer> requestCurrentTeamMode() {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/v1/teamon/"))
                .c()
                .a(ZenithTeamModeResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(teamModeResponse -> {
                    // The mode is saved under PREFS_TEAM_MODE before it is emitted, which is what
                    // lets requestCurrentTeamModeFromLocal return it later without a network call.
                    int teamMode = teamModeResponse.getTeamMode();
                    globalPrefsHelper.putInt("PREFS_TEAM_MODE", teamMode)
                            .commit();
                    return teamMode;
                });
    }

    @Override
    public Observable<ZenithBaseHttpResponse> requestSyncUserInfo() {
        return xRequestCreator
                .a(ZenithWebApiConstants.formatHttpWebApi("/user/sync"))
                .c()
                .a(ZenithBaseHttpResponse.class)
                .doOnNext(baseHttpResponse -> {
                    // This request uses its own check instead of checkResponseDefault: any message
                    // other than "success" is thrown as a RuntimeException carrying that message
                    // and reaches subscribers as onError.
                    if (!TextUtil.isEquals(baseHttpResponse.getMessage(), "success")) {
                        throw new RuntimeException(baseHttpResponse.getMessage());
                    }
                })
                .subscribeOn(RxCompat.getSchedulerOnNet());
    }

    @Override
    public Observable<Integer> requestCurrentTeamModeFromLocal() {
        // defer postpones the preference read until subscription, so each subscriber sees the
        // latest saved mode; 0 is returned if no mode was ever saved.
        return Observable.defer((Callable<Observable<Integer>>) () -> {
            int teamMode = globalPrefsHelper.getInt("PREFS_TEAM_MODE", 0);
            return Observable.just(teamMode);
        }).compose(RxCompat.subscribeOnDb());
    }

    @Override
    public Observable<Float> requestVisitorAward() {
        // Fetches the visitor award and emits the value returned by getAccount(0f) on the checked
        // response.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/user/visitinfo/"))
                .c()
                .a(ZenithVisitorAwardResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(o -> o.getAccount(0f));
    }

    private String getUserInfoTest() {
        return "";
    }

}
