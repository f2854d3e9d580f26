package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.bean.AppEntity;

import java.util.List;

/** Opens a live channel in one of its player apps. */
public final class ActivityLauncher {

    /**
     * Keeps the channel's player apps where FindLiveAppsActivity reads them ("app_test_live":
     * app_live_size, and appLiveData0... as appid&mm&param1&mm&param2&mm&product_name) and opens
     * it for the channel, which starts the one installed player or offers the choice or download.
     */
    public static void launchLiveApp(Context context, List<AppEntity> apps, String catid, String catname) {
        SharedPreferences.Editor editor = context.getSharedPreferences("app_test_live", Context.MODE_PRIVATE).edit();
        editor.putInt("app_live_size", apps.size());
        for (int i = 0; i < apps.size(); i++) {
            AppEntity app = apps.get(i);
            editor.putString("appLiveData" + i, app.getAppid() + "&mm&" + app.getParam1() + "&mm&" + app.getParam2() + "&mm&" + app.getProduct_name());
        }
        editor.apply();
        Intent intent = new Intent(context, FindLiveAppsActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("catname", catname);
        context.startActivity(intent);
    }
}
