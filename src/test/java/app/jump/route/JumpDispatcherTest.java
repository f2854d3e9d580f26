package app.jump.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tv.wellavex.ui.pay.record.PayRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own dbys:// links, registered at start, open their screen with typed extras. */
@RunWith(RobolectricTestRunner.class)
public class JumpDispatcherTest {

    @Test
    public void innerLinkOpensItsScreenWithTypedExtras() {
        Application app = RuntimeEnvironment.getApplication();
        JumpDispatcher.openLink(app, "dbys://payrecord?type=2");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PayRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
