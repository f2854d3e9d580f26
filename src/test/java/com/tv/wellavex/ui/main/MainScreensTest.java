package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.children.home.ChildrenHomeActivity;
import com.tv.wellavex.ui.main.account_manage.AccountManageActivity;
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity;
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;
import com.tv.wellavex.ui.main.mine.fragment.view.HomeMineOptionItemView;
import com.tv.wellavex.ui.main.nav_edit.NavEditActivity;
import com.tv.wellavex.ui.main.pattern.PatternSelectActivity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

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
}
