package app.fitness.makeplan.question;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** A signed-out user's fitness tile opens the questions; the answers make the plan offered to join. */
@RunWith(RobolectricTestRunner.class)
public class MakePlanQuestionDialogTest {

    @Test
    public void theAnswersMakeAPlan() throws Exception {
        AppServer.shared();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MakePlanQuestionDialog questions = new MakePlanQuestionDialog(screen);
        questions.show();
        Screens.waitFor(questions.getWindow().getDecorView(), "Lose weight").performClick();
        Screens.waitFor(questions.getWindow().getDecorView(), "Rarely").performClick();

        Dialog plan = null;
        for (int i = 0; i < 100 && !(plan instanceof PlanJoinDialog); i++) {
            Screens.pause();
            plan = ShadowDialog.getLatestDialog();
        }
        assertTrue(plan instanceof PlanJoinDialog);
        assertNotNull(Screens.waitFor(plan.getWindow().getDecorView(), "Fat burn starter"));
    }
}
