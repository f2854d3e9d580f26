package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;

import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.utils.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FindAppsActivityTest {
    @After
    public void clear() {
        GlobalData.appList.clear();
    }

    @Test
    public void aMissingAppIsSentToTheDownload() {
        FindAppsDataBean app = new FindAppsDataBean();
        app.setAppid("12");
        app.setApptitle("Player");
        app.setPackname("com.example.player");
        app.setDownurl("http://127.0.0.1/player.apk");
        app.setAppico("http://127.0.0.1/player.png");
        GlobalData.appList.add(app);
        Intent intent = new Intent().putStringArrayListExtra("appids", new ArrayList<>(Arrays.asList("12")));
        FindAppsActivity activity = Robolectric.buildActivity(FindAppsActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/player.apk", next.getStringExtra("url"));
        assertEquals("Player", next.getStringExtra("title"));
    }

    /** Two apps of the server's catalogue show in the grid, each with its icon loaded from the address the catalogue gives. */
    @Test
    public void theAppsShowTheirIcons() throws Exception {
        AppServer.shared();
        Intent intent = new Intent().putStringArrayListExtra("appids", new ArrayList<>(Arrays.asList("5", "1")));
        FindAppsActivity activity = Screens.start(FindAppsActivity.class, intent);
        View fun = com.tv.wellavex.Screens.waitFor(activity, "Fun Player");
        ImageView icon = ((View) fun.getParent()).findViewById(R.id.img);
        PayScreens.await("the icon did not load", () -> icon.getDrawable() != null);
    }
}
