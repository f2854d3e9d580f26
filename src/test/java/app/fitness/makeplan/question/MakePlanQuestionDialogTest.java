package app.fitness.makeplan.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.fitness.FitnessDetailActivity;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.fitness.plan.dialog.MyPlanDialog;
import stubs.server.AppServer;

/**
 * A signed-out user's fitness tile opens the questions; the answers make the plan offered to join.
 * A remote moves down through a question's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MakePlanQuestionDialogTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    public void theAnswersMakeAPlan() throws Exception {
        AppServer.shared();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog plan = answer(screen);
        assertNotNull(Screens.waitFor(plan.getWindow().getDecorView(), "Fat burn starter"));
    }

    /** A member joins the plan: the plan's days show its course and its participants; the course's page shows its numbers. */
    @Test
    public void aMembersJoinLeadsToTheCourse() throws Exception {
        AppServer.shared();
        com.tv.wellavex.ui.PayScreens.signInMember();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog plan = answer(screen);
        Screens.waitFor(plan.getWindow().getDecorView(), "立即加入").performClick();

        Dialog days = null;
        for (int i = 0; i < 100 && !(days instanceof MyPlanDialog); i++) {
            Screens.pause();
            days = ShadowDialog.getLatestDialog();
        }
        assertTrue(days instanceof MyPlanDialog);
        View course = Screens.waitFor(days.getWindow().getDecorView(), "Morning stretch");
        assertNotNull("the course's participants were not shown", Screens.waitFor(days.getWindow().getDecorView(), "1200人参与"));
        while (course.findViewById(R.id.adapter_course_focus) == null) {
            course = (View) course.getParent();
        }
        course.findViewById(R.id.adapter_course_focus).performClick();
        Intent page = Screens.nextStarted(screen);
        assertEquals(FitnessDetailActivity.class.getName(), page.getComponent().getClassName());
        FitnessDetailActivity detail = Screens.start(FitnessDetailActivity.class, page);
        Screens.waitFor(detail, "Morning stretch");
        String stats = ((TextView) detail.findViewById(R.id.view_fit_detail_stats)).getText().toString();
        assertTrue(stats, stats.contains("1200人参与") && stats.contains("45千卡"));
    }

    /** A member cancels the joined plan: the confirm card asks with its buttons; 确定 closes the plan, which is no longer joined. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aMemberCancelsThePlan() throws Exception {
        AppServer.shared();
        com.tv.wellavex.ui.PayScreens.signInMember();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.waitFor(answer(screen).getWindow().getDecorView(), "立即加入").performClick();
        Dialog days = null;
        for (int i = 0; i < 100 && !(days instanceof MyPlanDialog); i++) {
            Screens.pause();
            days = ShadowDialog.getLatestDialog();
        }
        Screens.waitFor(days.getWindow().getDecorView(), "取消计划").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View card = confirm.getWindow().getDecorView();
        Screens.png(card, "plan_cancel_confirm");
        View title = Screens.find(card, "你确定要取消计划？");
        View ok = confirm.findViewById(R.id.ftvConfirm);
        View back = confirm.findViewById(R.id.ftvBack);
        assertNotNull(title);
        assertTrue(title.getHeight() > 0 && ((View) ok.getParent()).getTop() > title.getBottom() && ok.getWidth() > 0 && ok.getRight() < back.getLeft());
        assertEquals("确定", ((TextView) ok).getText().toString());
        ok.performClick();
        for (int i = 0; i < 100 && days.isShowing(); i++) {
            Screens.pause();
        }
        assertFalse("the plan stayed", days.isShowing());
        MyPlanDialog again = new MyPlanDialog(screen, "p1", false);
        again.show();
        assertNotNull(Screens.waitFor(again.getWindow().getDecorView(), "添加计划"));
    }

    private static Dialog answer(Activity screen) {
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
        return plan;
    }

    /** Back on the first question asks whether to leave; Back closes that prompt, and the next answer is added under the title. */
    @Test
    public void anAnswerAfterClosingTheLeavePromptIsListed() throws Exception {
        AppServer.shared();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MakePlanQuestionDialog questions = new MakePlanQuestionDialog(screen);
        questions.show();
        View first = Screens.waitFor(questions.getWindow().getDecorView(), "Lose weight");
        assertTrue(questions.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(questions.exitDialog.isShowing());
        assertTrue(questions.exitDialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(questions.exitDialog.isShowing());

        first.performClick();
        String results = ((TextView) questions.findViewById(R.id.dialog_make_plan_select_result_ftv)).getText().toString();
        assertTrue(results, results.startsWith(screen.getString(R.string.make_plan_right_title)) && results.contains("Lose weight"));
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
