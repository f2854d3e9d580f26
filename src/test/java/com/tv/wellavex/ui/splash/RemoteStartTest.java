package com.tv.wellavex.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.main.view.MainTitleView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.wellavex.provider.dal.net.http.response.MainMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;


import stubs.server.AppServer;

/** The first start with a TV remote only: OK agrees, then DPAD and OK reach the tabs and the title bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class RemoteStartTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void okAgreesAndTheRemoteSwitchesTabsAndOpensTheTitleBarsScreens() throws Exception {
        // a TV's window is not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = splashScreen.get();

        Dialog agreement = dialogWith(R.id.userGuideAgree);
        View agree = agreement.findViewById(R.id.userGuideAgree);
        assertNotNull(Screens.waitFor(agreement.getWindow().getDecorView(), "同意"));
        Screens.png(agreement.getWindow().getDecorView(), "remote-1-agreement");
        assertTrue(agree.getWidth() > 0 && agree.isFocused());
        Screens.press(agreement.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog permissions = dialogWith(R.id.permissionOk);
        Screens.png(permissions.getWindow().getDecorView(), "remote-2-permissions");
        Screens.press(permissions.getWindow(), KeyEvent.KEYCODE_ENTER);
        // the system's permission screen answers: all granted
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);

        Intent next = Screens.nextStarted(splash);
        assertEquals(KSMainActivity.class.getName(), next.getComponent().getClassName());
        // the system ends the finished splash as the main screen comes up
        splashScreen.pause().stop().destroy();
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, next).setup().get();
        com.tv.wellavex.Screens.remote();
        assertTrue(Screens.waitFor(main, "Home").getWidth() > 0);
        assertTrue(Screens.waitFor(main, "搜索").getWidth() > 0);
        // the Home rows' tiles show a moment after the rows' titles (a row fills its tiles 200 ms after its data)
        assertNotNull(Screens.waitFor(main, "Hot now"));
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, main.fragmentAdapter.getFragment(1).getView(), "River Town"));
        Screens.png(main, "remote-3-main");
        // UP from the tabs reaches the title bar (a first key on a screen without focus only lands
        // the focus on a tab), whose tiles each open their screen on OK
        MainTitleView title = main.getTitleView();
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        if (!title.mainTitleSearchRl.isFocused()) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        }
        assertTrue(title.mainTitleSearchRl.isFocused());
        View[] tiles = {title.mainTitleSearchRl, title.mainTitleRecordRl, title.mainTitleWelfareRl, title.mainTitleMineRl};
        Class<?>[] screens = {NewSearchActivity.class, PlayRecordNewActivity.class, VipCardListActivity.class, NewLoginActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            if (i > 0) {
                Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            assertTrue(tiles[i].isFocused() && tiles[i].getWidth() > 0);
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals(screens[i].getName(), Screens.nextStarted(main).getComponent().getClassName());
        }

        // DOWN goes back to the tabs; LEFT and RIGHT switch them, and the pager shows the focused one
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        int tab = main.navGrid.getChildAdapterPosition(main.navGrid.getFocusedChild());
        assertEquals(tab, main.contentPager.getCurrentItem());
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(tab + 1, main.contentPager.getCurrentItem());
        assertTabHoldsTheWindowsFocus(main, tab + 1);
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(tab, main.contentPager.getCurrentItem());
        assertTabHoldsTheWindowsFocus(main, tab);
        // after the switch OK acts on the tab at once: its page takes the focus
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        View inPage = main.getWindow().getDecorView().findFocus();
        assertTrue(inPage != null && inPage.isAttachedToWindow() && com.tv.wellavex.Screens.parent(inPage, androidx.viewpager.widget.ViewPager.class) == main.contentPager);
    }

    /** The window's focus chain ends on the tab (a tab's own focused flag is not enough: keys go down the chain). */
    private static void assertTabHoldsTheWindowsFocus(KSMainActivity main, int tab) {
        View focused = main.getWindow().getDecorView().findFocus();
        assertTrue(focused != null && focused.isAttachedToWindow() && focused.getParent() == main.navGrid);
        assertEquals(tab, main.navGrid.getChildAdapterPosition(focused));
    }

    /** The title bar's message strip shows the server's messages; the remote reaches it past the mine tile, OK opens the shown one's app. */
    @Test
    public void theMessageStripShowsTheServersMessages_okOpensTheShownOnesApp() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        for (String app : new String[]{"com.fun.tv", "com.vst.live"}) {
            Screens.installApp(app);
        }
        MainTitleView title = main.getTitleView();
        // the tabs first (their grid takes the focus as they come)
        assertNotNull(Screens.waitFor(main, "Home"));
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; title.messageAdapter == null && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        // UP from the tabs to the search tile, then RIGHT past record, welfare and mine
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        if (!title.mainTitleSearchRl.isFocused()) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        }
        for (int i = 0; i < 4; i++) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(title.messageCl.isFocused());
        Screens.layout(main.getWindow().getDecorView());
        MainMessage shown = title.messageAdapter.getMessages().get(0);
        TextView text = (TextView) title.msgRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(shown.getTitle(), text.getText().toString());
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getCurrentTextColor() == Color.WHITE);
        Screens.png(main, "remote-4-messages");
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(shown.getJumpConfig().getPackageName(), Screens.nextStarted(main).getComponent().getPackageName());
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !AppServer.shared().reports.contains("messagealertclick " + shown.getId())
                && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        assertTrue(AppServer.shared().reports.contains("messagealertclick " + shown.getId()));
    }

    /** The dialog showing the view, once the app's replies (on its own threads) have opened it. */
    private static Dialog dialogWith(int viewId) {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (System.currentTimeMillis() < end) {
            Screens.pause();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog with the view showed");
    }
}
