package com.tv.wellavex.ui.fitness.plan;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.fitness.plan.dialog.MyPlanDialog;
import stubs.server.AppServer;

/** A recommended plan: a member's start opens the plan to join. */
@RunWith(RobolectricTestRunner.class)
public class FitRecommendActivityTest {

    @Test
    public void aMemberOpensTheRecommendedPlan() throws Exception {
        AppServer.shared();
        com.tv.wellavex.ui.PayScreens.signInMember();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitRecommendActivity.class).putExtra("recommendId", "th1");
        FitRecommendActivity recommend = Screens.start(FitRecommendActivity.class, intent);
        for (int i = 0; i < 30; i++) {
            Screens.pause();
        }
        recommend.findViewById(R.id.startPlanTv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyPlanDialog);
    }
}
