package com.tv.wellavex.ui.fitness.plan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.classify.view.multiple.VideosThreePicItemView;
import com.wellavex.provider.bll.interactor.impl.FitMyCourseInteractorImpl;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.fitness.plan.dialog.MyPlanDialog2;
import stubs.server.AppServer;

/** My plans, as a three-picture fitness tile (jump type 1) opens them for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPlanDialog2Test {

    @Test
    public void okOnTheTileListsTheUsersPlansReadable() throws Exception {
        AppServer.shared();
        PayScreens.signIn();
        // the user joined a plan before, as the plan's 加入计划 does
        java.util.concurrent.atomic.AtomicBoolean joined = new java.util.concurrent.atomic.AtomicBoolean();
        new FitMyCourseInteractorImpl().loadPlanStatus("p2").subscribe(code -> joined.set(true));
        PayScreens.await("the plan is joined", joined::get);
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VideosThreePicItemView tile = new VideosThreePicItemView(page);
        page.setContentView(tile);
        tile.setData(new Gson().fromJson("{\"id\":\"f1\",\"aid\":\"f1\",\"title\":\"My plans\",\"pic\":\"\",\"ptype\":\"1\",\"jtype\":1}", VideosItemVideo.class));
        tile.requestFocus();
        Screens.pause();

        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans instanceof MyPlanDialog2);
        View title = Screens.waitFor(plans.getWindow().getDecorView(), "Strength builder");
        assertNotNull(title);
        Screens.press(plans.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.png(plans.getWindow().getDecorView(), "my_plans");
        String tip = com.tv.wellavex.Screens.tip();
        assertTrue(tip, tip == null || !tip.contains("404"));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(title.isShown() && title.getWidth() > 0 && at[0] > 0 && at[1] > 0 && at[1] + title.getHeight() <= 1080);
    }
}
