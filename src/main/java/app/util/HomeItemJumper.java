package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.support.router.RouterInfo;

import app.download.dialog.recommend.AppRecommendDialog;
import app.jump.route.JumpDispatcher;

/**
 * Opens the screen that a home item names: its app, a route or web page (through
 * JumpDispatcher), else the detail page of its video (through PlayUtils.openDetailPage).
 */
public class HomeItemJumper {

    private static final HomeItemJumper INSTANCE = new HomeItemJumper();

    public static HomeItemJumper getInstance() {
        return INSTANCE;
    }

    public void openHomeItem(HomeItemEntity item, Context context) {
        if (item == null || context == null) {
            return;
        }
        HomeAppEntity app = item.getApp();
        RouterInfo router = item.getJumpConfig();
        JumpConfig extra = item.getExtra();
        if (app != null && !TextUtils.isEmpty(app.getPackname())) {
            openApp(context, app.getPackname(), item);
        } else if (router != null && !TextUtils.isEmpty(router.getPackageName())) {
            openApp(context, router.getPackageName(), item);
        } else if (extra != null && extra.getType() != null) {
            JumpDispatcher.dispatch(context, extra);
        } else if (!TextUtils.isEmpty(item.getAid())) {
            PlayUtils.openDetailPage(context, parseFlag(item.getIs_aqyplayer()), 0, item.getAid(), item.getTitle(), "5");
        }
    }

    private static int parseFlag(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Starts an installed app; for one that is not installed, the item's recommend dialog offers
     * its download.
     */
    private void openApp(Context context, String packageName, HomeItemEntity item) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            new AppRecommendDialog(context, item).show();
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
