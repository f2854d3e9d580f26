package com.dalsaria.dangbeipaysdknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.PayLauncher;
import pay.sdk.core.InitThread;
import stubs.server.AppServer;

/**
 * The pay SDK page as PayLauncher opens it: the order and its QR codes come from the server
 * stand-in, WeChat polling keeps the page open while the order is unpaid, and the page answers its
 * caller with RESULT_OK, "back" 1 and the order once the test pays it, "back" 2 once it is closed;
 * SMS billing places its order for the typed number and refuses the code while the order is unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class DalsaRiaPayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static DalsaRiaPayActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayLauncher.startPay(caller, "vip-1", "VIP month", "19.9", "one month of VIP", "from-test");
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        DalsaRiaPayActivity pay = Robolectric.buildActivity(DalsaRiaPayActivity.class, intent).setup().get();
        await("the pay menu was not built", () -> DalsaRiaPayActivity.getWechatItem(pay) != null);
        assertNotNull("no WeChat QR code", pay.wechatQrDrawable);
        return pay;
    }

    static int back(DalsaRiaPayActivity pay) {
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        return shadowOf(pay).getResultIntent().getIntExtra("back", -1);
    }

    @Test
    public void unpaidOrderPollsUntilPaidThenAnswersPaid() throws Exception {
        DalsaRiaPayActivity pay = open();
        String order = DalsaRiaPayActivity.getOrderNo(pay);
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertFalse("the page ended while the order was unpaid", pay.isFinishing());

        AppServer.shared().markPaid(order);
        await("the paid order was not noticed", () -> DalsaRiaPayActivity.getCurrentView(pay) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pay.isFinishing());
        assertEquals(1, back(pay));
        assertEquals(order, shadowOf(pay).getResultIntent().getStringExtra("Out_trade_no"));
        assertEquals("from-test", shadowOf(pay).getResultIntent().getStringExtra("extra"));
    }

    @Test
    public void closedOrderAnswersNotPaid() throws Exception {
        DalsaRiaPayActivity pay = open();
        AppServer.shared().markClosed(DalsaRiaPayActivity.getOrderNo(pay));
        await("the closed order was not noticed", () -> DalsaRiaPayActivity.getCurrentView(pay) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pay.isFinishing());
        assertEquals(2, back(pay));
    }

    static void type(DalsaRiaPayActivity pay, String digits) {
        for (char c : digits.toCharArray()) {
            DalsaRiaPayActivity.getContentLayout(pay).findViewById(c - '0').performClick();
        }
    }

    @Test
    public void smsCodeIsRefusedWhileTheOrderIsUnpaid() throws Exception {
        DalsaRiaPayActivity pay = open();
        DalsaRiaPayActivity.getSmsItem(pay).performClick();
        type(pay, "13800138000");
        assertEquals("138 0013 8000", DalsaRiaPayActivity.getPhoneInput(pay).getText().toString());
        DalsaRiaPayActivity.getCodeButton(pay).performClick();
        await("the SMS order was not placed", () -> DalsaRiaPayActivity.getPayStep(pay) == 1);
        assertEquals("13800138000", DalsaRiaPayActivity.getChannelTag(pay));

        type(pay, "123456");
        DalsaRiaPayActivity.getCommitButton(pay).performClick();
        await("the refused code was not shown", () -> DalsaRiaPayActivity.getCurrentView(pay) != null);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void missingProductOrBackKeyEndsThePageUnpaid() throws Exception {
        Intent noProduct = new Intent().putExtra("Pname", "VIP month").putExtra("Pprice", "19.9")
                .putExtra("Pdesc", "one month of VIP");
        DalsaRiaPayActivity refused = Robolectric.buildActivity(DalsaRiaPayActivity.class, noProduct).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
        assertEquals(3, back(refused));

        DalsaRiaPayActivity pay = open();
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertTrue(pay.isFinishing());
        assertEquals(0, back(pay));
    }

    @Test
    public void orderTheServerAnswersWithAnErrorEndsThePageAsRefused() throws Exception {
        DalsaRiaPayActivity pay = open();
        // Without the app key the server answers the order request with an error object only.
        pay.appKey = "";
        new InitThread(pay).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(pay.isFinishing());
        assertEquals(3, back(pay));
    }
}
