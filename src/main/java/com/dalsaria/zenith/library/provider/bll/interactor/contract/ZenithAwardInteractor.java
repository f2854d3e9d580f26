/*
 * Contract for the cash-out flow: send a phone verification code, submit a cash-out request with
 * account, name, phone and code, and fetch the cash-out log.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;

import io.reactivex.Observable;

public interface ZenithAwardInteractor {

    Observable<Void> requestPhoneIdentifyCode(String phoneNum);

    Observable<ZenithUser> requestPutCash(String aliAccount, String aliUserName, String phoneNum, String phoneMsgCode);

    Observable<ZenithCashLogInfo> requestCashLog();
}
