package app.fitness.makeplan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tv.wellavex.ui.fitness.plan.makeplan.vm.QuestionVM;
import com.wellavex.provider.bll.interactor.impl.FitPlanInteractorImpl;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

/**
 * Plan making: the presenter loads the questionnaire through the app's FitnessPlanApi and, from the
 * answers keyed by each question's parameter, gets the plan that fits them.
 */
@RunWith(RobolectricTestRunner.class)
public class MakePlanPresenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private final BlockingQueue<Object[]> shown = new LinkedBlockingQueue<>();

    private final MakePlanView view = (MakePlanView) Proxy.newProxyInstance(
            MakePlanView.class.getClassLoader(), new Class<?>[]{MakePlanView.class}, (proxy, method, args) -> {
                if (method.getName().startsWith("show") || method.getName().equals("showHostToast")) {
                    shown.add(new Object[]{method.getName(), args == null ? null : args[0]});
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return proxy == args[0];
                }
                return type == int.class ? System.identityHashCode(proxy) : null;
            });

    private Object next(String name) throws InterruptedException {
        while (true) {
            // the answers reach the screen on the main thread
            Object[] call = null;
            for (int i = 0; i < 200 && call == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                call = shown.poll(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull("the screen was not told " + name, call);
            if (call[0].equals(name)) {
                return call[1];
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answersMakeTheFittingPlan() throws Exception {
        MakePlanPresenter presenter = new MakePlanPresenter(view);
        presenter.repository = new FitPlanInteractorImpl();

        presenter.loadQuestions();
        List<QuestionVM> questions = (List<QuestionVM>) next("showQuestions");
        assertEquals(2, questions.size());
        assertEquals("aim", questions.get(0).getModel().parameter);

        HashMap<String, String> answers = new HashMap<>();
        answers.put("aim", "2");
        answers.put("diff", "3");
        presenter.generatePlan(answers);
        MakePlan plan = (MakePlan) next("showPlan");
        assertEquals("p3", plan.planId);
        assertEquals(Integer.valueOf(28), plan.days);
    }
}
