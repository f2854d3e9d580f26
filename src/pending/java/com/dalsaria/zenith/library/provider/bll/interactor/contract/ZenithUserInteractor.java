package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import android.graphics.Bitmap;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithNetQrComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import io.reactivex.i;

public interface ZenithUserInteractor {
    i<ZenithUser> requestCurrentUserInfo();

    i<ZenithUser> requestLogin(int loginCategory, String loginToken);

    i<ZenithUser> requestCurrentUserInfoFromNet();

    i<Boolean> requestLoginOut();

    /**
     * These three return directly instead of through i, so they run on the calling thread.
     */
    String getUserToken();

    void requestSaveLoginInfoSync(ZenithUser user);

    boolean isLoginSync();

    i<Float> requestVisitorAward();

    i<Integer> requestCurrentTeamModeFromLocal();

    i<Integer> requestCurrentTeamMode();

    i<ZenithBaseHttpResponse> requestSyncUserInfo();

    i<ZenithUser> postInputInviteCode(String code);

    i<Bitmap> requestShareQRCode(int width, int height);

    i<ZenithNetQrComb> requestNetQr(String url);

    i<ZenithQRCodeComb> requestQrCode(String title, String hint);
}
