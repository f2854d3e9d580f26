package com.tv.wellavex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tv.wellavex.TV_application;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the pay screens' tests share: the test's own sign-in, waiting on a screen, the screen opened next. */
public final class PayScreens {

    /** Agreement accepted, frames only as the clock moves, and user 1001 signed in by the test itself. */
    public static void signIn() {
        signIn(1001L);
    }

    public static void signIn(long userId) {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        ShadowChoreographer.setPaused(true);
        UserInfoEntity user = new UserInfoEntity();
        user.userid = userId;
        user.nickname = "Ann";
        TV_application.getInstance().switchUser(userId, user);
    }

    /** User 1002 signed in by the test itself, a member of VIP category 2 (fitness) until 2099. */
    public static void signInMember() {
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1002L;
        com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity vip = new com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity();
        vip.setCategory("2");
        vip.setExpiry("2099-12-31");
        user.setVipinfo(java.util.Collections.singletonList(vip));
        app.provider.ProviderApplication.getInstance().switchUser(1002L, user);
    }

    /** Waits (requests run off the main thread) until done, laying the screens out as the clock moves. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        for (int i = 0; (i < 200 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The screen that the activity started last, started with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
