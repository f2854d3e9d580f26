/*
 * Contract for the current user's account: login and logout, user info from local storage or the
 * network, token and login checks, visitor award, team mode, user sync, invite codes and QR codes.
 * getUserToken, requestSaveLoginInfoSync and isLoginSync return directly rather than through an
 * Observable, so they block the calling thread until they finish.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import android.graphics.Bitmap;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.Observable;

public interface ZenithUserInteractor {
    Observable<ZenithUser> requestCurrentUserInfo();

    Observable<ZenithUser> requestLogin(int loginCategory, String loginToken);

    Observable<ZenithUser> requestCurrentUserInfoFromNet();

    Observable<Boolean> requestLoginOut();

    String getUserToken();

    void requestSaveLoginInfoSync(ZenithUser user);

    boolean isLoginSync();

    Observable<Float> requestVisitorAward();

    Observable<Integer> requestCurrentTeamModeFromLocal();

    Observable<Integer> requestCurrentTeamMode();

    Observable<ZenithBaseHttpResponse> requestSyncUserInfo();

    Observable<ZenithUser> postInputInviteCode(String code);

    Observable<Bitmap> requestShareQRCode(int width, int height);

    Observable<ZenithNetQrComb> requestNetQr(String url);

    Observable<ZenithQRCodeComb> requestQrCode(String title, String hint);
}
