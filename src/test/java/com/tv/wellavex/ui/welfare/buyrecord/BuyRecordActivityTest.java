package com.tv.wellavex.ui.welfare.buyrecord;

import static org.junit.Assert.assertEquals;

import com.tv.wellavex.ui.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The buy records page tells how an order's cancel ended. */
@RunWith(RobolectricTestRunner.class)
public class BuyRecordActivityTest {

    @After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** A failed cancel, and one refused as the order is paid, each show their tip. */
    @Test
    public void aCancelThatFailsShowsItsTip() throws Exception {
        BuyRecordActivity records = Screens.start(BuyRecordActivity.class, null);
        records.showToast("取消失败");
        Screens.pause();
        assertEquals("取消失败,请重试", com.tv.wellavex.Screens.tip());
        records.showToast("订单已支付，无法取消");
        Screens.pause();
        assertEquals("订单已支付,无法取消,请退出页面重进", com.tv.wellavex.Screens.tip());
    }
}
