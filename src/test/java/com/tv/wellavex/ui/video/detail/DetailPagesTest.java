package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.util.PlayUtils;
import stubs.server.AppServer;

/** The other detail pages open from PlayUtils with the server's detail of the video. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** Opens the page PlayUtils picks for the video type, and whether it shows the video's description. */
    static boolean opensWithTheDescription(int videoType) throws Exception {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        ShadowChoreographer.setPaused(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, videoType, 0, "101", "River Town", "");
        Intent page = shadowOf(caller).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(page.getComponent().getClassName());
        return PlayDetailActivityTest.shows(Robolectric.buildActivity(type, page).setup().get(), "简介：A quiet town by a river.");
    }

    @Test
    public void selfPlayerPage() throws Exception {
        assertTrue(opensWithTheDescription(4));
    }

    @Test
    public void mddPage() throws Exception {
        assertTrue(opensWithTheDescription(6));
    }

    @Test
    public void shortPlayPage() throws Exception {
        assertTrue(opensWithTheDescription(7));
    }
}
