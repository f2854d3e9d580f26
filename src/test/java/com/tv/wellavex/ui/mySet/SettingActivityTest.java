package com.tv.wellavex.ui.mySet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.mySet.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.DeleteRecordDialog;
import stubs.server.AppServer;

/** Settings' clear-history row asks before it clears the play records. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void clearHistoryAsksAboutThePlayRecords() throws Exception {
        AppServer.shared();
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.start(caller);
        SettingActivity settings = Screens.next(caller, SettingActivity.class);
        Screens.parent(Screens.waitFor(settings, "Clear history"), SettingItemView.class).performClick();

        DeleteRecordDialog dialog = (DeleteRecordDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否删除“影片播放”的全部记录?", dialog.messageView.getText().toString());
    }
}
