package app.router;

import android.content.Context;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.support.router.RouterInfo;

/** JumpHelper under the name part of the Java callers use (it enters the build with JumpHelper). */
public final class Router {

    private Router() {
    }

    public static boolean jump(Context context, JumpConfig jumpConfig) {
        return JumpHelper.jump(context, jumpConfig);
    }

    public static boolean jump(Context context, RouterInfo routerInfo) {
        return JumpHelper.jump(context, routerInfo);
    }

    public static boolean route(Context context, RouterInfo routerInfo) {
        return JumpHelper.route(context, routerInfo);
    }
}
