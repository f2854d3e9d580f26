/*
 * A response hook that shows a login prompt when a BaseHttpResponse carries code 100. If the main
 * activity is the top component, it does nothing. Otherwise the prompt appears on the activity at
 * the top of ActivityStack, when there is one. Other responses are ignored.
 */
package app.http.handler;

import android.app.Activity;
import android.content.ComponentName;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.KSMainActivity;

import app.base2.ActivityStack;
import app.config.ActivityUtil;
import app.device.util.StringUtils2;
import app.http.interceptor.ResponseHook;
import app.http.request.HttpRequest;
import app.player2.PromptDialogs;

public class ErrorHandler implements ResponseHook {

    @Override
    public void onResponse(HttpRequest request, Object data) throws Throwable {
        if (data instanceof BaseHttpResponse) {
            final int code = ((BaseHttpResponse) data).getCode(-1);
            // The top component is looked up twice. This first call only checks that it is
            // non-null before its class name is read.
            if (100 == code && ActivityUtil.getTopComponent(TV_application.getInstance()) != null) {
                final ComponentName topComponent = ActivityUtil.getTopComponent(TV_application.getInstance());
                if (StringUtils2.equalsSafe(topComponent.getClassName(), KSMainActivity.class.getName())) {
                    return;
                }
                Activity activity = ActivityStack.peek();
                if (activity != null) {
                    PromptDialogs.showLoginPrompt(activity);
                }
            }
        }
    }
}
