/*
 * Inspects parsed responses of type ZenithBaseHttpResponse and reacts to two codes. Code 101 logs
 * out a logged-in user and sends them to ZenithDashBoardActivity unless the dashboard is already
 * in the foreground. SLAYERS_CODE posts a ZenithSlayersEvent on RxBus2. Other codes, null codes
 * and other response types are ignored.
 */
package com.dalsaria.zenith.library.application.configuration.network.interceptor.response;

import android.content.Intent;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.application.configuration.lifecycle.ZenithActivityLifeCycleListener;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSlayersEvent;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApi;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.wangjie.dal.request.a.a.c;
import com.wangjie.dal.request.a.b.a_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class ZenithResponseTokenExpiresInterceptor implements c {

    private static final String TAG = ZenithResponseTokenExpiresInterceptor.class.getSimpleName();
    /**
     * Nothing in this class clears the flag once it is set, so each interceptor instance posts the
     * event at most once.
     */
    private AtomicBoolean slayersEnabled = new AtomicBoolean(false);

    @Override
    public void onResponseIntercept(a_2 request, Object response) throws Throwable {
        if (response instanceof ZenithBaseHttpResponse) {
            Integer code = ((ZenithBaseHttpResponse) response).getCode();
            if (code != null) {
                if (101 == code) {
                    // Logout is skipped when the user is not logged in, but the navigation below
                    // still runs.
                    if (ZenithApplication.instance.userComponent.providerUserInteractor().isLoginSync()) {
                        ZenithApplication.logoutZenith("该账户已在其它设备登录");
                    }

                    String className = ZenithActivityLifeCycleListener.get().getTopActivityClassName();
                    // A null name, meaning no tracked activity is resumed, skips navigation, and
                    // so does the dashboard already being on top.
                    if (className != null && !ZenithDashBoardActivity.class.getName().equals(className)) {
                        Intent intent = new Intent(ZenithApplication.instance, ZenithDashBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NEW_TASK is needed because the start comes from the application context
                        // rather than from an activity. CLEAR_TOP finishes any activities above an
                        // existing dashboard instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ZenithApplication.instance.startActivity(intent);
                    }
                } else if (ZenithWebApi.ResponseCode.SLAYERS_CODE.equals(code)) {
                    // compareAndSet lets only the first caller post, even when responses are
                    // handled on several threads at once.
                    if (slayersEnabled.compareAndSet(false, true)) {
                        RxBus2.get().post(new ZenithSlayersEvent());
                    }
                }
            }
        }
    }
}
