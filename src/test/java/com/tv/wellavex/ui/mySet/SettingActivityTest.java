package com.tv.wellavex.ui.mySet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.mySet.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.mysetting.dialog.KickQrCodeDialog;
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void signOutShowsTheQrCodeWithTheDeviceUnderIt() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PayScreens.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.start(caller);
        SettingActivity settings = Screens.next(caller, SettingActivity.class);
        Screens.parent(Screens.waitFor(settings, "Sign out"), SettingItemView.class).performClick();

        KickQrCodeDialog dialog = (KickQrCodeDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 5; i++) {
            com.tv.wellavex.ui.Screens.pause();
        }
        com.tv.wellavex.ui.Screens.png(dialog.getWindow().getDecorView(), "kick_qr_code");
        ImageView qr = dialog.findViewById(R.id.dialog_qrCode_kick);
        TextView device = dialog.findViewById(R.id.dialog_qrCode_kickText);
        int[] qrAt = new int[2];
        int[] deviceAt = new int[2];
        qr.getLocationInWindow(qrAt);
        device.getLocationInWindow(deviceAt);
        // both centred (within the pixel that an odd width leaves)
        assertTrue(Math.abs(960 - qrAt[0] - qr.getWidth() / 2) <= 1);
        assertTrue(Math.abs(960 - deviceAt[0] - device.getWidth() / 2) <= 1);
        assertTrue(device.getText().toString().startsWith("当前设备："));
        assertTrue(deviceAt[1] >= qrAt[1] + qr.getHeight());
        assertTrue(qr.getWidth() >= 344 && qrAt[1] > 0);
    }
}
