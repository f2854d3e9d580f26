package fitness.training.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo;

import fitness.training.FitTrainingUi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A training course played along its downloaded timeline (the course's "time" file), one tick
 * every 500 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlayerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();

    private final FitTrainingUi view = (FitTrainingUi) Proxy.newProxyInstance(
            FitTrainingUi.class.getClassLoader(), new Class<?>[]{FitTrainingUi.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return method.getReturnType() == boolean.class ? false : null;
            });

    @After
    public void resetScheduler() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void timelineEntryBetweenTicksIsReachedOnce() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // a rest entry at 1200 ms, between the ticks at 1000 and 1500
        File course = folder.newFolder("c1");
        Files.write(new File(course, "time").toPath(),
                "[{\"type\":\"rest\",\"time\":1200}]".getBytes(StandardCharsets.UTF_8));
        TrainingInfo info = new TrainingInfo();
        info.info = new TrainingInfo.InfoBean();
        info.info.id = "c1";
        info.info.actionList = new ArrayList<>();

        TrainingPlayer player = new TrainingPlayer(view);
        player.handleIntent(new Intent()
                .putExtra("extra_training_info", info)
                .putExtra("extra_download_path", folder.getRoot().getPath() + File.separator));
        player.startTraining();
        clock.advanceTimeBy(3000, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        int shown = 0;
        for (String call : calls) {
            if (call.equals("showTimeLine")) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
