/*
 * Turns a JumpConfig into navigation: dispatch checks its inputs, then picks a handler by
 * comparing the config's integer type with JumpType ordinals. Inner links go through RapidRouter,
 * whose callback starts the resolved intent, and H5 links open in the common web view activity.
 * The boolean reports whether the jump was handled; a missing context, config or type, or an empty
 * inner link, gives false, with a short toast whenever a context is present.
 */
package app.jump.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.jump.JumpType;
import com.tv.wellavex.ui.web.CommonWebViewActivity;

import d.p.b.a.RapidRouter;

/**
 * 跳转分发管理类
 */

public class JumpDispatcher {
    public static boolean dispatch(@Nullable Context context, @Nullable JumpConfig jumpConfig) {
        if (context == null || jumpConfig == null) {
            if (context != null) {
                Toast.makeText(context, "context is null or jumpConfig  is null.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // The type is stored as the enum's ordinal, so reordering JumpType changes which branch a
        // stored value reaches. Example: a config typed LAUNCHER_INNER.ordinal() goes to
        // openInnerLink.
        Integer type = jumpConfig.getType();
        if (type == null) {
            Toast.makeText(context, "jumpConfig type is null.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // type is known non-null here, so unboxing it for the comparison cannot throw.
        if (type == JumpType.LAUNCHER_INNER.ordinal()) {
            return openInnerLink(context, jumpConfig);
        } else if (type == JumpType.THIRD_OUTER.ordinal()) {
            return true;
        } else if (type == JumpType.H5.ordinal()) {
            openH5(context, jumpConfig);
            return true;
        } else if (type == JumpType.ETNA_COMMAND.ordinal()) {
            return handleEtnaCommand(context, jumpConfig);
        }

        return false;
    }

    /**
     * 打开内链
     */
    public static boolean openInnerLink(@NonNull final Context context, @NonNull JumpConfig jumpConfig) {

        final String link = jumpConfig.getLink();

        if (TextUtils.isEmpty(link)) {
            Toast.makeText(context, "jumpConfig link is null.", Toast.LENGTH_SHORT).show();
            return false;
        }

        d.p.b.a.RouterStuff router = RapidRouter.with(context);
        router.uri(link);
        router.callback(request -> {
            Intent intent = request.getIntent();
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });
        // True is returned as soon as the request is issued; the result does not depend on the
        // callback.
        router.go();
        return true;
    }


    public static void openH5(Context context, JumpConfig jumpConfig) {
        // An empty link is ignored without a toast, while dispatch still reports true for H5.
        if (!TextUtils.isEmpty(jumpConfig.getLink())) {
            CommonWebViewActivity.Companion.start(context, jumpConfig.getLink());
        }
    }


    public static boolean handleEtnaCommand(@NonNull Context context, @NonNull JumpConfig jumpConfig) {
        return true;
    }

    /**
     * 启动应用内部的action
     */
    public static void openLink(@Nullable Context context, @Nullable String link) {
        // Wraps a bare link as an inner-link config; the dispatch result is discarded.
        JumpConfig jumpConfig = new JumpConfig();
        jumpConfig.setLink(link);
        jumpConfig.setType(JumpType.LAUNCHER_INNER.ordinal());

        JumpDispatcher.dispatch(context, jumpConfig);
    }
}
