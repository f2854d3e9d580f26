package com.tv.wellavex.ui.fitness.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tv.wellavex.R;
import com.wellavex.provider.dal.net.http.entity.fitness.Recommend;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


import app.fitness.plan.dialog.MyPlanDialog;
import stubs.server.AppServer;

/** A recommended plan: a member's start opens the plan to join; its cover fills the screen, its button at the bottom centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitRecommendActivityTest {

    @Test
    public void aMemberOpensTheRecommendedPlan() throws Exception {
        AppServer.shared();
        com.tv.wellavex.ui.PayScreens.signInMember();

        FitRecommendActivity recommend = start();
        for (int i = 0; i < 30; i++) {
            Screens.pause();
        }
        recommend.findViewById(R.id.startPlanTv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyPlanDialog);
    }

    @Test
    public void theCoverFillsTheScreenAndTheButtonSitsAtTheBottomCentre() throws Exception {
        AppServer.shared();
        FitRecommendActivity recommend = start();
        for (int i = 0; i < 30; i++) {
            Screens.pause();
        }
        Screens.png(recommend, "fit_recommend");

        View cover = recommend.findViewById(R.id.backgroundBottomIv);
        assertEquals(1920, cover.getWidth());
        assertEquals(1080, cover.getHeight());
        View button = recommend.findViewById(R.id.startPlanTv);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        assertEquals(960, at[0] + button.getWidth() / 2);
        assertTrue("button at the bottom: " + at[1], at[1] > 540 && at[1] + button.getHeight() <= 1080);
    }

    @Test
    public void aRecommendationWithoutPagesLeavesTheScreenOpen() throws Exception {
        AppServer.shared();
        FitRecommendActivity recommend = start();
        Recommend empty = new Recommend();
        empty.items = new ArrayList<>();
        recommend.showRecommend(empty);
        Screens.pause();
        assertFalse(recommend.isFinishing());
    }

    private static FitRecommendActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitRecommendActivity.class).putExtra("recommendId", "th1");
        return Screens.start(FitRecommendActivity.class, intent);
    }
}
