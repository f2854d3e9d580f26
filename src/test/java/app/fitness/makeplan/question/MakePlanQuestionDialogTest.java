package app.fitness.makeplan.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/**
 * A signed-out user's fitness tile opens the questions; the answers make the plan offered to join.
 * A remote moves down through a question's answers.
 */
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

    @Test
    public void downReachesEveryAnswer() throws Exception {
        AppServer.shared();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MakePlanQuestionDialog questions = new MakePlanQuestionDialog(screen);
        questions.show();
        View focused = Screens.waitFor(questions.getWindow().getDecorView(), "Lose weight");
        // a remote's first key leaves touch mode and gives the first answer the focus
        assertTrue(focused.requestFocusFromTouch());
        for (String next : new String[]{"Build muscle", "Stay flexible"}) {
            // the key as the framework delivers it: to the dialog, then, unhandled, to focus navigation
            assertFalse(questions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
            focused = focused.focusSearch(View.FOCUS_DOWN);
            assertTrue(focused.requestFocus(View.FOCUS_DOWN));
            assertEquals(next, ((TextView) focused).getText().toString());
        }
    }
}
