package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.main.account_manage.AccountManageActivity;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity;
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;
import com.tv.wellavex.ui.main.mine.fragment.view.HomeMineOptionItemView;
import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;
import com.tv.wellavex.ui.main.pattern.PatternSelectActivity;
import com.tv.wellavex.ui.main.pattern.view.PatternSelectItemView;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.download.dialog.recommend.AppRecommendDialog;
import stubs.server.AppServer;

/** The main screen's other screens, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MainScreensTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Before
    public void agree() {
        app = RuntimeEnvironment.getApplication();
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
    }

    /** Starts the screen the last startActivity asked for, and idles; it must still be open. */
    private Activity openNext(Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertFalse(screen.isFinishing());
        return screen;
    }

    @Test
    public void upOnTheTitleBarOpensTheModes_andChildModeOpensTheChildrenHome() throws Exception {
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class,
                new Intent(app, KSMainActivity.class).putExtra("from_type", 1)).setup().get();
        main.getTitleView().onKey(main.getTitleView(), KeyEvent.KEYCODE_DPAD_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Activity modes = openNext(PatternSelectActivity.class);
        modes.findViewById(R.id.pattern_child_item).performClick();
        assertEquals(ChildrenHomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMineTabsNavOptionOpensTheNavEditor() throws Exception {
        Activity main = Robolectric.buildActivity(KSMainActivity.class,
                new Intent(app, KSMainActivity.class).putExtra("from_type", 1)).setup().get();
        HomeMineOptionItemView option = new HomeMineOptionItemView(main);
        HomeItemEntity entity = new HomeItemEntity();
        entity.ixId = "5";
        entity.title = "Tabs";
        option.setData(entity);
        assertEquals(R.drawable.mine_option_nav, shadowOf(option.iconView.getBackground()).getCreatedFromResId());
        option.openOption();
        openNext(NavEditActivity.class);
    }

    @Test
    public void accountAwardAndTicketScreensOpen() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManageActivity.Launcher.launch(caller);
        openNext(AccountManageActivity.class);
        MineAwardActivity.Companion.start(caller);
        openNext(MineAwardActivity.class);
        WatchFilmTicketListActivity.Companion.start(caller);
        openNext(WatchFilmTicketListActivity.class);
    }

    /** The view's left and top in the window and its width and height, once the screen is laid out at 1920x1080. */
    private static int[] box(Activity screen, View view) {
        return box(screen.getWindow().getDecorView(), view);
    }

    private static int[] box(View window, View view) {
        Screens.layout(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0], at[1], view.getWidth(), view.getHeight()};
    }

    /** The signed-in user's account page shows the user; the remote goes from 退出登录 to 注销账号, whose OK asks to confirm. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theAccountPageShowsTheUser_andTheRemoteReachesBothButtons() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1001L;
        user.nickname = "Ann";
        TV_application.getInstance().switchUser(1001L, user);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManageActivity.Launcher.launch(caller);
        Activity account = openNext(AccountManageActivity.class);
        Screens.png(account, "account-manage");
        int[] name = box(account, account.findViewById(R.id.accountUserName));
        assertTrue(name[0] > 0 && name[1] > 0 && name[3] > 0);
        TextView logout = account.findViewById(R.id.accountLogoutBt);
        assertTrue(logout.hasFocus());
        assertEquals("退出登录", logout.getText().toString());
        int[] at = box(account, logout);
        assertTrue(at[1] > name[1] && at[1] + at[3] < 1080 && at[2] > 0 && at[3] > 0);

        TextView logoff = (TextView) logout.focusSearch(View.FOCUS_RIGHT);
        assertEquals("注销账号", logoff.getText().toString());
        assertTrue(logoff.requestFocus());
        account.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        account.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The film ticket list's tabs read their names. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theFilmTicketListsTabsReadTheirNames() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WatchFilmTicketListActivity.Companion.start(caller);
        Activity tickets = openNext(WatchFilmTicketListActivity.class);
        View owned = Screens.waitFor(tickets, "已有券");
        assertTrue(owned != null && Screens.waitFor(tickets, "兑换记录") != null);
        Screens.png(tickets, "film-tickets");
        int[] at = box(tickets, owned);
        assertTrue(at[1] > 0 && at[1] + at[3] < 1080 && at[2] > 0);
    }

    /** UP on a title tile opens the three modes side by side inside the screen, each worded; RIGHT goes from 标准模式 to 少儿模式. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void upOnATitleTileOpensTheModesInsideTheScreen_andRightReachesTheNextMode() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        assertTrue(main.getTitleView().findViewById(R.id.main_title_mine_rl).requestFocus());
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        PatternSelectActivity modes = com.tv.wellavex.Screens.next(main, PatternSelectActivity.class);
        if (modes.getWindow().getDecorView().findFocus() == null) {
            Screens.press(modes.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(modes.standardItem.isFocused());
        Screens.png(modes, "pattern-select");
        int right = 0;
        for (PatternSelectItemView mode : new PatternSelectItemView[] {modes.standardItem, modes.childItem, modes.elderItem}) {
            int[] at = box(modes, mode);
            int grown = Math.round(at[2] * 0.04f);
            assertTrue("a mode at " + at[0] + "," + at[1], at[0] - grown > right && at[1] - grown > 0 && at[1] + at[3] + grown < 1080);
            assertTrue(mode.labelText.getText().length() > 0 && mode.labelText.getWidth() > 0);
            right = at[0] + at[2] + grown;
        }
        assertTrue(right < 1920);
        Screens.press(modes.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(modes.childItem.isFocused());
    }

    /** OK on the home tab's app tile, whose app is not installed, opens its recommendation: title and words beside the player, the focus on the worded download button, whose OK starts the download. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void okOnTheHomesAppTileOpensItsRecommendationWithItsDownloadButtonFocused() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        TextView name = com.tv.wellavex.Screens.waitFor(main, main.fragmentAdapter.getFragment(1).getView(), "Fun Player");
        assertNotNull(name);
        assertTrue(com.tv.wellavex.Screens.parent(name, HomeVideoItemView.class).requestFocus());
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        AppRecommendDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AppRecommendDialog && shown.isShowing()) {
                dialog = (AppRecommendDialog) shown;
            }
        }
        assertNotNull(dialog);
        if (dialog.getWindow().getDecorView().findFocus() == null) {
            Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        }
        Screens.png(dialog.getWindow().getDecorView(), "app-recommend");
        View button = dialog.findViewById(R.id.dialog_app_commend_button);
        assertTrue(button.isFocused());
        TextView word = dialog.findViewById(R.id.dialog_app_commend_button_text);
        assertTrue(word.getText().length() > 0 && word.isShown() && word.getWidth() > 0);
        int[] at = box(dialog.getWindow().getDecorView(), button);
        assertTrue(at[0] > 0 && at[1] > 0 && at[0] + at[2] < 1920 && at[1] + at[3] < 1080);
        TextView title = dialog.findViewById(R.id.dialog_app_commend_title);
        int[] titleAt = box(dialog.getWindow().getDecorView(), title);
        assertTrue("Fun Player".contentEquals(title.getText()) && titleAt[0] > 0 && titleAt[1] > 0 && title.getTextSize() >= 30);
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(button.isFocused());
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(dialog.progressBar.isShown());
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_BACK);
        assertFalse(dialog.isShowing());
    }
}
