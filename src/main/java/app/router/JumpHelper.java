package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.support.router.RouterInfo;

import app.json.GsonProvider;
import app.jump.route.JumpDispatcher;

/**
 * Opens the target of a jump that the server hands with an item, a tab, a push or a message: a
 * JumpConfig goes through JumpDispatcher (an inner route, a web page); its text form is the same
 * config as JSON; a RouterInfo names the app to start.
 */
public final class JumpHelper {

    private JumpHelper() {
    }

    public static boolean jump(Context context, JumpConfig jumpConfig) {
        return JumpDispatcher.dispatch(context, jumpConfig);
    }

    public static boolean jump(Context context, String jumpConfig) {
        if (context == null || TextUtils.isEmpty(jumpConfig)) {
            return false;
        }
        return jump(context, GsonProvider.getGson().fromJson(jumpConfig, JumpConfig.class));
    }

    public static boolean jump(Context context, RouterInfo routerInfo) {
        if (context == null || routerInfo == null || TextUtils.isEmpty(routerInfo.getPackageName())) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(routerInfo.getPackageName());
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean route(Context context, RouterInfo routerInfo) {
        return jump(context, routerInfo);
    }

    public static boolean jumpTo(Context context, RouterInfo routerInfo) {
        return jump(context, routerInfo);
    }
}
