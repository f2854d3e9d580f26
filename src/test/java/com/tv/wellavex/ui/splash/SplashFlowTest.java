package com.tv.wellavex.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import app.children.mode.ChildrenModeHelper;
import stubs.server.AppServer;

/** The splash screen: agreement, permissions, countdown, then the home that the stored mode names. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void acceptingTheAgreementLeadsThroughPermissionsToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialogWith(R.id.userGuideAgree).findViewById(R.id.userGuideAgree).performClick();
        dialogWith(R.id.permissionOk).findViewById(R.id.permissionOk).performClick();
        idle();
        // The system's permission screen answers: all granted.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        assertEquals(KSMainActivity.class.getName(), nextScreen());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningTheAgreementEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = dialogWith(R.id.userGuideExit);
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) {
                    throw new SecurityException(perm.getName());
                }
            }
        });
        try {
            agreement.findViewById(R.id.userGuideExit).performClick();
            fail("the process was not ended");
        } catch (SecurityException exit) {
            assertEquals("exitVM.0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void childModeOpensTheChildrenHome() {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, 1L);
        ChildrenModeHelper.switchUserMode(2);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ChildrenHomeActivity.class.getName(), nextScreen());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dialog showing the view, once the app's config reply (on its own thread) has opened it. */
    private static Dialog dialogWith(int viewId) {
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no dialog with the view showed");
    }

    /** The next screen started, waiting for the app's requests (made on its own threads). */
    private static String nextScreen() {
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }
}
