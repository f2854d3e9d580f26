package app.base.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import player.callback.Lifecycle;

/** A presenter dialog hands its showing and hiding to what is registered with it. */
@RunWith(RobolectricTestRunner.class)
public class PresenterDialogTest {

    /** Hidden, a registered object is paused; shown again, it is resumed. */
    @Test
    public void hidingPausesAndShowingResumes() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        PresenterDialog dialog = new PresenterDialog(screen);
        dialog.show();
        List<String> calls = new ArrayList<>();
        dialog.addLifecycle(new Lifecycle() {
            @Override
            public void resume() {
                calls.add("resume");
            }

            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void destroy() {
                calls.add("destroy");
            }
        });
        dialog.dismiss();
        dialog.show();
        assertEquals(List.of("pause", "resume"), calls);
    }
}
