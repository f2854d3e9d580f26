package app.mysetting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.mySet.SettingActivity;
import com.tv.wellavex.ui.mySet.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.debug.menu.DebugMenuDialog;
import stubs.server.AppServer;
import updater.common.storage.UpdateStorage;

/** Settings' About: the update check with nothing newer on the server, and the debug menu behind the MENU key. */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    private static AboutDialog openAbout() throws Exception {
        AppServer server = AppServer.shared();
        UpdateStorage.updateHost = server.updates.host();
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.start(caller);
        SettingActivity settings = Screens.next(caller, SettingActivity.class);
        // down to the last row
        RecyclerView rows = Screens.first(settings.getWindow().getDecorView(), RecyclerView.class);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.parent(Screens.waitFor(settings, "About"), SettingItemView.class).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AboutDialog);
        return (AboutDialog) dialog;
    }

    @Test
    public void updateCheckSaysThisIsTheLatestVersion() throws Exception {
        AboutDialog about = openAbout();
        about.findViewById(R.id.dialog_about_btn_confirm).performClick();
        for (int i = 0; i < 100 && about.isShowing(); i++) {
            Screens.idle(100);
        }
        assertFalse(about.isShowing());
        assertEquals("您使用的是最新版本", Screens.tip());
    }

    @Test
    public void fiveQuickMenuPressesOpenTheDebugMenu() throws Exception {
        AboutDialog about = openAbout();
        Screens.idle(1500);
        for (int i = 0; i < 4; i++) {
            about.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            assertTrue(ShadowDialog.getLatestDialog() == about);
        }
        about.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DebugMenuDialog);
    }
}
