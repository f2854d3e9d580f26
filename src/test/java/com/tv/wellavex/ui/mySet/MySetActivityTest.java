package com.tv.wellavex.ui.mySet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.PlayUtils;

/**
 * The old settings page, opened as the history tab's setting view opens it, shows its rows; its
 * switch row turns the child lock on, stored in the app's preferences and shown again when the
 * page opens anew.
 */
@RunWith(RobolectricTestRunner.class)
public class MySetActivityTest {

    @Test
    public void showsItsRowsAndItsSwitchStoresTheChildLock() throws Exception {
        MySetActivity page = (MySetActivity) VideoScreens.from(MySetActivity::start);
        assertNotNull(Screens.waitFor(page, "Child lock"));
        assertNotNull(Screens.waitFor(page, "Decoding"));
        assertNotNull(Screens.waitFor(page, "Clear history"));
        assertNotNull(Screens.waitFor(page, "About"));
        assertEquals("关闭", page.statusText.getText().toString());
        assertFalse(PlayUtils.isChildLockOn());

        page.switchItem.performClick();
        assertTrue(PlayUtils.isChildLockOn());
        assertEquals("开启", page.statusText.getText().toString());

        MySetActivity again = (MySetActivity) VideoScreens.from(MySetActivity::start);
        assertEquals("开启", again.statusText.getText().toString());
        assertTrue(again.openButton.isEnabled());
        assertFalse(again.closeButton.isEnabled());
    }

    /** Clear history: 确定 clears the play records and closes the dialog, with no error shown. */
    @Test
    public void theClearDialogClosesOnceCleared() throws Exception {
        stubs.server.AppServer.shared();
        MySetActivity page = (MySetActivity) VideoScreens.from(MySetActivity::start);
        page.deleteItem.performClick();
        android.app.Dialog clear = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(clear instanceof unnamed.DeleteVideoDialog);
        clear.findViewById(com.ixraren.ottplayer.R.id.button2).performClick();
        for (int i = 0; i < 100 && clear.isShowing(); i++) {
            Screens.pause();
        }
        assertFalse("the dialog stayed open", clear.isShowing());
        assertTrue(clear == org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
