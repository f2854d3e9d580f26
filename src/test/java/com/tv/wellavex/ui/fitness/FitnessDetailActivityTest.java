package com.tv.wellavex.ui.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.fitness.plan.FitRecommendActivity;
import com.tv.wellavex.ui.fitness.training.FitTrainingActivity;
import com.tv.wellavex.ui.fitness.training.dialog.TrainingFeedbackDialog;
import com.tv.wellavex.ui.fitness.training.view.FitVideoView;
import com.tv.wellavex.ui.fitness.view.FitCircleProgressView;
import com.tv.wellavex.ui.fitness.yoga.YogaTrainingActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.fitness.plan.dialog.MyPlanDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.server.AppServer;

/**
 * A fitness course: a member's start plays the whole course (or, a training course, its actions);
 * anyone else is sent to buy membership.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void aMembersStartPlaysTheCourse() {
        com.tv.wellavex.ui.PayScreens.signInMember();

        Intent training = startTraining();
        assertEquals(YogaTrainingActivity.class.getName(), training.getComponent().getClassName());
        TrainingInfo.InfoBean.Action action = (TrainingInfo.InfoBean.Action) training.getSerializableExtra("extra_action");
        assertTrue(action.videourl.endsWith("/fitness/c1.mp4"));
        assertFalse(Screens.start(YogaTrainingActivity.class, training).isFinishing());
    }

    @Test
    public void withoutMembershipTheStartOpensThePurchase() {
        assertEquals(VipCardPayActivity.class.getName(), startTraining().getComponent().getClassName());
    }

    @Test
    public void aTrainingCoursePlaysItsFirstAction() throws Exception {
        com.tv.wellavex.ui.PayScreens.signInMember();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));

        Intent intent = startTraining("c2", "1", "Core circuit");
        assertEquals(FitTrainingActivity.class.getName(), intent.getComponent().getClassName());
        FitTrainingActivity training = Screens.start(FitTrainingActivity.class, intent);
        FitVideoView video = training.findViewById(R.id.videoView);
        PayScreens.await("the first action plays", () -> !training.isFinishing()
                && String.valueOf(video.getVideoUrl()).endsWith("/c2/c2-1.mp4")
                && video.getCurrentPosition() > 0);
        assertEquals("Plank", ((TextView) training.findViewById(R.id.actionTitleTv)).getText().toString());
    }

    /**
     * At the TV's size, by the remote, from the plan's days as the recommended plan opens them: OK
     * on today's course (a whole course), then on tomorrow's (a training course); on each course's
     * page RIGHT from the video (to the teacher's actions) and DOWN to 开始训练, and OK open its training.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fromThePlanTheRemotesStartOpensEachCoursesTraining() {
        PayScreens.signInMember();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FitRecommendActivity recommend = Screens.start(FitRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FitRecommendActivity.class).putExtra("recommendId", "th1"));
        Screens.waitFor(recommend, "加入计划");
        Screens.press(recommend.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog plan = ShadowDialog.getLatestDialog();
        assertTrue(plan instanceof MyPlanDialog);
        Screens.waitFor(plan.getWindow().getDecorView(), "Core circuit");

        assertEquals(YogaTrainingActivity.class.getName(), startFromPlan(recommend, plan, "Morning stretch").getComponent().getClassName());
        Screens.press(plan.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(FitTrainingActivity.class.getName(), startFromPlan(recommend, plan, "Core circuit").getComponent().getClassName());
    }

    /**
     * At the TV's size, by the remote: the training shows its video over the whole screen with the
     * action's name above its details; BACK opens the feedback with its figures side by side and
     * 确定 holding the focus, whose OK ends the training.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTrainingShowsItsActionAndBacksFeedbackConfirmsByTheRemote() throws Exception {
        PayScreens.signInMember();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FitTrainingActivity training = Screens.start(FitTrainingActivity.class, startTraining("c2", "1", "Core circuit"));
        FitVideoView video = training.findViewById(R.id.videoView);
        PayScreens.await("the first action plays", () -> video.getCurrentPosition() > 0);
        Screens.png(training, "fit_training_first_action");
        View title = training.findViewById(R.id.actionTitleTv);
        assertEquals(1920, video.getWidth());
        assertEquals(1080, video.getHeight());
        assertTrue(training.findViewById(R.id.essentialContentTv).getTop() + training.findViewById(R.id.actionDetailRl).getTop() >= title.getBottom());

        // the training takes every key itself and holds no focus: BACK goes to its window's root
        training.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        training.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.pause();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof TrainingFeedbackDialog);
        Screens.png(feedback.getWindow().getDecorView(), "fit_training_feedback");
        TextView confirm = feedback.findViewById(R.id.dialog_training_feedback_confirm_tv);
        assertTrue(confirm.hasFocus());
        assertEquals("确定", confirm.getText().toString());
        assertTrue(feedback.findViewById(R.id.dialog_training_feedback_duration_tv).getRight()
                <= feedback.findViewById(R.id.dialog_training_feedback_action_tv).getLeft());
        Screens.press(feedback.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(training.isFinishing());
    }

    /**
     * At the TV's size, a training left to play to its end shows the finished feedback with the
     * course's own figures (its 20 kcal, as its page reads) and 确定 holding the focus, whose OK by
     * the remote ends the training.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTrainingPlayedToItsEndShowsTheCoursesFiguresAndTheRemoteConfirmsThem() throws Exception {
        FitTrainingActivity training = startCoreCircuitOnTheClock();
        Dialog feedback = playUntilTheFeedback();
        Screens.png(feedback.getWindow().getDecorView(), "fit_training_end");
        assertFigures(feedback, "1 分钟", "2 组", "20 千卡");
        assertTrue(feedback.findViewById(R.id.dialog_training_feedback_confirm_tv).hasFocus());
        Screens.press(feedback.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(training.isFinishing());
    }

    /**
     * At the TV's size, while an action plays (Plank, its count-in over): its ring with the count
     * at the top right, its number and name under the ring, the tips at the bottom.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void whileAnActionPlaysItsRingCountsUnderWhichItsNameShows() throws Exception {
        FitTrainingActivity training = startCoreCircuitOnTheClock();
        tick(46);
        Screens.png(training, "fit_training_action");
        FitCircleProgressView ring = training.findViewById(R.id.actionPb);
        TextView action = training.findViewById(R.id.actionTv);
        assertTrue(ring.isShown() && ring.getProgress() > 0);
        assertEquals(30, ring.getMaxProgress());
        assertEquals("1/2 Plank", action.getText().toString());
        assertTrue(action.isShown() && action.getTop() >= ring.getBottom());
        assertTrue(training.findViewById(R.id.tipLl).isShown());
    }

    /**
     * At the TV's size, the first action's ring (Plank's) counts to its full 30 while its name
     * shows, and the second action's name (Crunches) shows only on the clock's next step.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstActionsRingReachesItsFullCountBeforeTheSecondActionsNameShows() throws Exception {
        FitTrainingActivity training = startCoreCircuitOnTheClock();
        FitCircleProgressView ring = training.findViewById(R.id.actionPb);
        TextView action = training.findViewById(R.id.actionTv);
        tick(46);
        for (int i = 0; i < 100 && action.getText().toString().equals("1/2 Plank") && ring.getProgress() < 30; i++) {
            tick(1);
        }
        Screens.png(training, "fit_training_first_action_counted");
        assertEquals("1/2 Plank", action.getText().toString());
        assertEquals(30, ring.getProgress());
        tick(1);
        assertEquals("2/2 Crunches", action.getText().toString());
    }

    /**
     * At the TV's size, BACK's feedback closed by BACK lets the training go on; at its end the same
     * feedback shows its finished figures and choices.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void afterBacksFeedbackIsClosedTheTrainingsEndShowsItsFinishedFigures() throws Exception {
        FitTrainingActivity training = startCoreCircuitOnTheClock();
        tick(30);
        training.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        training.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.pause();
        Dialog back = ShadowDialog.getLatestDialog();
        Screens.press(back.getWindow(), KeyEvent.KEYCODE_BACK);
        assertFalse(back.isShowing());

        Dialog feedback = playUntilTheFeedback();
        Screens.png(feedback.getWindow().getDecorView(), "fit_training_end_after_back");
        assertFigures(feedback, "1 分钟", "2 组", "20 千卡");
        assertEquals("刚刚好", ((TextView) feedback.findViewById(R.id.dialog_training_feedback_acceptable_tv)).getText().toString());
    }

    private final TestScheduler clock = new TestScheduler();

    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** The training course, its timer (every 500 ms, on RxJava's computation clock) on a test clock. */
    private FitTrainingActivity startCoreCircuitOnTheClock() {
        PayScreens.signInMember();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = startTraining("c2", "1", "Core circuit");
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return Screens.start(FitTrainingActivity.class, intent);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** The clock moved on (the count-in, the actions, the end: 70 s) until the feedback shows. */
    private Dialog playUntilTheFeedback() {
        for (int i = 0; i < 150 && !(ShadowDialog.getLatestDialog() instanceof TrainingFeedbackDialog
                && ShadowDialog.getLatestDialog().isShowing()); i++) {
            tick(1);
        }
        Screens.pause();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof TrainingFeedbackDialog && feedback.isShowing());
        return feedback;
    }

    private static void assertFigures(Dialog feedback, String minutes, String groups, String kcal) {
        assertEquals(minutes, ((TextView) feedback.findViewById(R.id.dialog_training_feedback_duration_tv)).getText().toString());
        assertEquals(groups, ((TextView) feedback.findViewById(R.id.dialog_training_feedback_action_tv)).getText().toString());
        assertEquals(kcal, ((TextView) feedback.findViewById(R.id.dialog_training_feedback_calorie_tv)).getText().toString());
    }

    /**
     * At the TV's size, BACK from a yoga training records it with the server (its plans answer)
     * and closes the training with no error tip.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backFromAYogaTrainingRecordsItWithoutAnError() throws Exception {
        PayScreens.signInMember();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        YogaTrainingActivity yoga = Screens.start(YogaTrainingActivity.class, startTraining());
        Screens.pause();
        yoga.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        yoga.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        PayScreens.await("the training closes", yoga::isFinishing);
        Screens.png(yoga, "yoga_training_back");
        String tip = com.tv.wellavex.Screens.tip();
        assertTrue(tip, tip == null || !tip.contains("404"));
    }

    /**
     * At the TV's size, RIGHT from the course's video lands on the teacher's actions beside it,
     * which then look otherwise than before they held the focus.
     */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTeachersActionsShowThatTheyHoldTheFocus() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FitnessDetailActivity.Companion.start(home, "c1", "2");
        FitnessDetailActivity detail = Screens.start(FitnessDetailActivity.class, shadowOf(home).getNextStartedActivity());
        Screens.waitFor(detail, "Ten minutes, no equipment.");
        View actions = detail.findViewById(R.id.view_fit_detail_recycler);
        Bitmap unfocused = drawn(actions);

        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(actions.hasFocus());
        Screens.png(detail, "fitness_course_actions_focused");
        assertFalse(drawn(actions).sameAs(unfocused));
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Intent startFromPlan(Activity recommend, Dialog plan, String title) {
        Screens.press(plan.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        FitnessDetailActivity detail = Screens.start(FitnessDetailActivity.class, Screens.nextStarted(recommend));
        Screens.waitFor(detail, title);
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.png(detail, "fitness_course_" + title.replace(' ', '_'));
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        return Screens.nextStarted(detail);
    }

    private static Intent startTraining() {
        return startTraining("c1", "2", "Morning stretch");
    }

    private static Intent startTraining(String id, String type, String title) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FitnessDetailActivity.Companion.start(home, id, type);
        FitnessDetailActivity detail = Screens.start(FitnessDetailActivity.class, shadowOf(home).getNextStartedActivity());
        Screens.waitFor(detail, title);
        detail.findViewById(R.id.view_fit_detail_action_button).performClick();
        return Screens.nextStarted(detail);
    }
}
