package com.tv.wellavex.ui.lucky;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.tv.wellavex.ui.PayScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;
import unnamed.RewardDialog;

/**
 * The lucky-draw page, opened as the hot-showing banner opens it, for a signed-in user: the
 * server's prizes on the wheel and its apps below; a draw turns the wheel onto the prize the
 * server picked and shows it, and my reward shows that prize again.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyActivityTest {

    @Test
    public void drawTurnsTheWheelOntoTheServersPrizeAndKeepsItAsMyReward() throws Exception {
        AppServer.shared();
        PayScreens.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyActivity.start(host);
        LuckyActivity lucky = PayScreens.next(host, LuckyActivity.class);

        PayScreens.await("the server's prizes and apps", () -> lucky.rotatePan.getCount() == 8 && lucky.adapter.getItemCount() == 3);
        assertEquals("Month VIP", lucky.rotatePan.names[0]);
        assertEquals("com.fun.tv", lucky.adapter.apps.get(0).getModel().getPackname());
        PayScreens.await("the user's one draw", () -> "1".contentEquals(lucky.drawCountText.getText()));

        lucky.drawButton.performClick();
        PayScreens.await("the prize shown", () -> ShadowDialog.getLatestDialog() instanceof RewardDialog);
        int atPointer = Math.round((360 - lucky.rotatePan.getRotation() % 360) / 45) % 8;
        String prize = lucky.rewards.get(atPointer).getName();
        assertEquals(prize, ((RewardDialog) ShadowDialog.getLatestDialog()).title);
        assertEquals("0", lucky.drawCountText.getText().toString());

        Dialog drawn = ShadowDialog.getLatestDialog();
        lucky.findViewById(com.tv.wellavex.R.id.iv_lottery_myReward).performClick();
        PayScreens.await("my reward shown", () -> ShadowDialog.getLatestDialog() != drawn);
        assertEquals(prize, ((RewardDialog) ShadowDialog.getLatestDialog()).title);
    }
}
