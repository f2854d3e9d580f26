package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.bean.ChannelNameData;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.utils.LiveAppsHolder;

import java.util.ArrayList;
import java.util.List;

/** Starts the old live-TV screens and opens a live channel in one of its player apps. */
public class ActivityLauncher {

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /** A shopping station: the shopping screen on the channel id of the category's list at url. */
    public static void playVideo(Context context, String catid, String id, String url) {
        Intent intent = new Intent(context, ShoppingActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("channId", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** A station of the old channel list: the same as launchLiveApp. */
    public static void openApp(Context context, List<AppEntity> apps, String catid, String catname) {
        launchLiveApp(context, apps, catid, catname);
    }

    /**
     * Keeps the channel's player apps where FindLiveAppsActivity reads them ("app_test_live":
     * app_live_size, and appLiveData0... as appid&mm&param1&mm&param2&mm&product_name) and opens
     * it for the channel, which starts the one installed player or offers the choice or download.
     */
    public static void launchLiveApp(Context context, List<AppEntity> apps, String catid, String catname) {
        Intent intent = new Intent(context, FindLiveAppsActivity.class);
        LiveAppsHolder.livesList = apps;
        keepLiveApps(context, intent, catid, catname);
        context.startActivity(intent);
    }

    /**
     * A channel picker's players that it put in LiveAppsHolder.livesList (bean.AppEntity, or a channel list's
     * ChannelNameData app), kept as launchLiveApp says, and the channel on FindLiveAppsActivity's intent.
     */
    public static void keepLiveApps(Context context, Intent intent, String catid, String catname) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_test_live", Context.MODE_PRIVATE).edit();
        editor.putInt("app_live_size", LiveAppsHolder.livesList.size());
        for (int i = 0; i < LiveAppsHolder.livesList.size(); i++) {
            Object item = LiveAppsHolder.livesList.get(i);
            AppEntity app = item instanceof AppEntity ? (AppEntity) item : new AppEntity();
            if (item instanceof ChannelNameData.ChannelListEntity.AppEntity) {
                ChannelNameData.ChannelListEntity.AppEntity channelApp = (ChannelNameData.ChannelListEntity.AppEntity) item;
                app.setAppid(channelApp.getAppid());
                app.setParam1(channelApp.getParam1());
                app.setParam2(channelApp.getParam2());
                app.setProduct_name(channelApp.getProduct_name());
            }
            editor.putString("appLiveData" + i, app.getAppid() + "&mm&" + app.getParam1() + "&mm&" + app.getParam2() + "&mm&" + app.getProduct_name());
        }
        editor.apply();
        intent.putExtra("catid", catid);
        intent.putExtra("catname", catname);
    }

    /** A live subject's channel (LiveSubjectVideoActivity): its player apps, as launchLiveApp keeps and opens them. */
    public static void launch(Context context, List<com.wellavex.provider.dal.net.http.entity.AppEntity> apps, String pid, String pname) {
        List<AppEntity> entities = new ArrayList<>();
        for (com.wellavex.provider.dal.net.http.entity.AppEntity app : apps) {
            AppEntity entity = new AppEntity();
            entity.setAppid(app.appid);
            entity.setParam1(app.param1);
            entity.setParam2(app.param2);
            entity.setProduct_name(app.product_name);
            entities.add(entity);
        }
        launchLiveApp(context, entities, pid, pname);
    }
}
