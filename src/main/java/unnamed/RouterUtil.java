package unnamed;

import android.content.Context;

import com.wellavex.provider.support.router.RouterInfo;

/** The router under the name the live channel tile uses; hands on to JumpHelper. */
public final class RouterUtil {

    public static boolean route(Context context, RouterInfo routerInfo) {
        return app.router.JumpHelper.route(context, routerInfo);
    }
}
