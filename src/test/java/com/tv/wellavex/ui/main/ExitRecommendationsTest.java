package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.exit.ExitDialog;
import stubs.server.AppServer;

/** Leaving from the home tab: the exit dialog shows one of the server's recommendations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land", instrumentedPackages = "com.ixraren.base.debug")
public class ExitRecommendationsTest {

    @Test
    public void theExitDialogShowsARecommendation() throws Exception {
        AppServer.shared();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
        // a TV: the windows are not in touch mode
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Screens.start(KSMainActivity.class, intent);
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while ((main.exitListEntity == null || main.navAdapter.getItems().isEmpty()) && System.currentTimeMillis() < end) {
            Screens.pause();
        }
        assertNotNull("no exit list", main.exitListEntity);
        closeThePushedFilm(main);
        main.selectTab(0);
        Screens.pause();
        main.onBackPressed();
        Screens.pause();
        main.onBackPressed();
        Screens.pause();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.contentLayout.getVisibility());
        assertTrue(Arrays.asList("River Town", "River Song", "Night Train").contains(dialog.exitInfo.getTitle()));
        assertTrue(dialog.titleText.getText().length() > 0);
        // by the remote at its first show: the focus is on 再看一会儿, and OK there closes the dialog
        assertEquals(dialog.stayButton, dialog.getWindow().getDecorView().findFocus());
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            dialog.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        }
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    /**
     * BACK twice on the home tab shows the exit dialog's recommendation with its film's poster and
     * its own score (River Town 8.1, River Song 7.5, Night Train 8.3).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theExitDialogShowsTheFilmsPosterAndScore() throws Exception {
        AppServer.shared();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Screens.start(KSMainActivity.class, intent);
        PayScreens.await("no exit list", () -> main.exitListEntity != null && !main.navAdapter.getItems().isEmpty());
        closeThePushedFilm(main);
        main.selectTab(0);
        Screens.pause();
        for (int i = 0; i < 2 && !(ShadowDialog.getLatestDialog() instanceof ExitDialog); i++) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_BACK);
        }
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        java.util.Map<String, Integer> posters = java.util.Map.of("River Town", 0xFF1E8449, "River Song", 0xFF884EA0, "Night Train", 0xFFA04000);
        java.util.Map<String, String> scores = java.util.Map.of("River Town", "8.1", "River Song", "7.5", "Night Train", "8.3");
        String film = dialog.exitInfo.getTitle();
        PayScreens.await(film + "'s poster", () -> Pictures.shows(dialog.posterImage, posters.get(film)));
        Screens.png(dialog.getWindow().getDecorView(), "exit_recommendation");
        assertEquals("评分：" + scores.get(film) + "分", dialog.scoreText.getText().toString());
    }

    /** The server's push pops up over the main screen at its start; BACK closes it before the user leaves. */
    static void closeThePushedFilm(KSMainActivity main) throws Exception {
        PayScreens.await("no push", () -> main.pushDialog != null && main.pushDialog.isShowing());
        // (a window without a focused view takes its first key as the focus, as Screens.press does)
        for (int i = 0; i < 2 && main.pushDialog.isShowing(); i++) {
            Screens.press(main.pushDialog.getWindow(), KeyEvent.KEYCODE_BACK);
        }
        assertFalse(main.pushDialog.isShowing());
    }
}
