/*
 * Builds each cash-out request through the injected request creator against a formatWebApiDefault
 * path, adds key-value parameters, parses the reply into a response class, subscribes on the
 * network scheduler and passes it through checkResponseDefault before mapping the payload. The
 * verification code request emits no items, the cash request emits the user carried in the
 * response, and the log request is reshaped into a ZenithCashLogInfo.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithCashLogResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;


public class ZenithAwardInteractorImpl extends ZenithBaseInteractor implements ZenithAwardInteractor {
    /**
     * Set by ZenithAwardInteractorImpl_MembersInjector inside the constructor; every request below
     * needs it.
     */
    c xRequestCreator;

    public ZenithAwardInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<Void> requestPhoneIdentifyCode(String phoneNum) {
        // flatMap to an empty Observable drops the checked response, so subscribers see only
        // completion or the error raised upstream; RxJava 2 could not emit a Void value anyway.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/public/sendmsg/")).d()
                .b("mobile", phoneNum)
                .a(ZenithBaseHttpResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet()).compose(checkResponseDefault()).flatMap(zenithBaseHttpResponse -> Observable.empty());
    }

    @Override
    public Observable<ZenithUser> requestPutCash(String aliAccount, String aliUserName, String phoneNum, String phoneMsgCode) {
        // The four arguments go out under the keys alipay, aliname, mobile and msgcode, and the
        // emitted user is the one getUserInfo takes from the checked ZenithUserInfoResponse.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/cash/")).d()
                .b("alipay", aliAccount)
                .b("aliname", aliUserName)
                .b("mobile", phoneNum)
                .b("msgcode", phoneMsgCode)
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet()).compose(checkResponseDefault()).map(ZenithUserInfoResponse::getUserInfo);
    }

    @Override
    public Observable<ZenithCashLogInfo> requestCashLog() {
        // No parameters are added; the whole reply is parsed as ZenithCashLogResponse and must
        // pass checkResponseDefault before the map runs.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/cashlog/")).d()
                .a(ZenithCashLogResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet()).compose(checkResponseDefault()).map(zenithCashLogResponse -> {
                    // Items and QR code url go through the constructor, while the contract flag,
                    // description and icon are copied with setters, so any new response field
                    // needs its own line here.
                    ZenithCashLogInfo zenithCashLogInfo = new ZenithCashLogInfo(zenithCashLogResponse.getCashLogItems(), zenithCashLogResponse.getQrCodeUrl());
                    zenithCashLogInfo.setIsContract(zenithCashLogResponse.getIsContract());
                    zenithCashLogInfo.setDescription(zenithCashLogResponse.getDescription());
                    zenithCashLogInfo.setIcon(zenithCashLogResponse.getIcon());
                    return zenithCashLogInfo;
                });
    }
}
