package app.http.handler;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.tv.wellavex.ui.main.KSMainActivity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.account.dialog.AccountDialog;
import app.base2.ActivityStack;
import app.net.request.ApiRequestBuilder;
import stubs.server.AppServer;

/** A server answer with code 100 (not logged in) brings the login prompt, except over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Before
    public void setUp() throws Exception {
        AppServer.shared();
        // the screen in front, as BaseActivity keeps it on the stack
        ActivityStack.push(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private Dialog askUserInfoWithTopActivity(Class<?> top) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, top);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        new ApiRequestBuilder().createHttpRequest("/v3/vip/getuserinfo").usePost()
                .execute(BaseHttpResponse.class).blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void notLoggedInShowsTheLoginPrompt() {
        assertTrue(askUserInfoWithTopActivity(Activity.class) instanceof AccountDialog);
    }

    @Test
    public void theMainScreenGetsNoPrompt() {
        assertNull(askUserInfoWithTopActivity(KSMainActivity.class));
    }
}
