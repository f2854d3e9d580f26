package com.tv.wellavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tv.wellavex.activity.DownLoadActivity;
import com.tv.wellavex.util.AppListCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FindAppsActivityTest {
    @After
    public void clear() {
        AppListCache.appsList.clear();
    }

    @Test
    public void theOnlyMatchingAppIsDownloadedWhenMissing() {
        HashMap<String, Object> app = new HashMap<>();
        app.put("appid", "5");
        app.put("appico", "http://127.0.0.1/fun.png");
        app.put("downurl", "http://127.0.0.1/fun.apk");
        app.put("apptitle", "Fun");
        app.put("packname", "com.fun.tv");
        AppListCache.appsList.add(app);
        Intent intent = new Intent().putExtra("appids", new int[] {5}).putExtra("uuid2", "m7");
        FindAppsActivity activity = Robolectric.buildActivity(FindAppsActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/fun.apk", next.getStringExtra("url"));
        assertEquals("m7", next.getStringExtra("uuid2"));
    }
}
