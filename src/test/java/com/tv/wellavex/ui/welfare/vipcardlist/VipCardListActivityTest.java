package com.tv.wellavex.ui.welfare.vipcardlist;

import static com.tv.wellavex.ui.PayScreens.await;
import static com.tv.wellavex.ui.PayScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.pay.record.PayRecordActivity;
import com.tv.wellavex.ui.pay.record.adapter.welfare.PayRecordWelfareItemView;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardRowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.celebrate.dialog.CouponCodeDialog;
import stubs.server.AppServer;

/**
 * The welfare cards as the mine page opens them: a card type's cards on sale come with a pay code
 * whose order polls unpaid; once the test pays it the page holds its redeem code and the buy
 * records list it. The list also claims the month's voucher
 * once, which the coupon button then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardListActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    AppServer server;

    @Before
    public void signedIn() throws Exception {
        server = AppServer.shared();
        PayScreens.signIn();
    }

    static VipCardListActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipCardListActivity.start(caller);
        VipCardListActivity list = next(caller, VipCardListActivity.class);
        await("the card types were not shown", () -> list.adapter.getItemCount() == 2);
        return list;
    }

    static WelfarePayActivity payForTheFirstCardType() throws InterruptedException {
        VipCardListActivity list = open();
        await("the first card type was not laid out", () -> {
            PayScreens.layOut(list);
            View row = list.recyclerView.getChildAt(0);
            return row != null && ((VipCardRowView) row).recyclerView.getChildCount() > 0;
        });
        // the row names its cards with their prices; its card shows the server's picture
        VipCardRowView row = (VipCardRowView) list.recyclerView.getChildAt(0);
        assertEquals("Film club month 30元  /  Film club year 300元", row.titleView.getText().toString());
        await("the card's picture did not load", () -> ((ImageView) row.recyclerView.getChildAt(0).findViewById(R.id.ks_avatar_iv)).getDrawable() != null);
        ((VipCardRowView) list.recyclerView.getChildAt(0)).recyclerView.getChildAt(0).performClick();
        WelfarePayActivity pay = next(list, WelfarePayActivity.class);
        await("the order was not polled", () -> pay.lastRedeemOrderNo != null);
        assertEquals(2, pay.adapter.getItemCount());
        assertEquals(View.VISIBLE, pay.activityPayQrcodeRl.getVisibility());
        return pay;
    }

    @Test
    public void paidCardGivesItsRedeemCodeAndABuyRecord() throws Exception {
        WelfarePayActivity pay = payForTheFirstCardType();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull("unpaid, yet a code", pay.buyRecord);

        // the order charges what the page shows
        assertEquals("实付：30元", pay.activityPayPriceTv.getText().toString());
        assertEquals(30, server.orders.get(pay.lastRedeemOrderNo).get("paytotal").getAsInt());
        server.markPaid(pay.lastRedeemOrderNo);
        await("the paid order's code did not come", () -> pay.buyRecord != null);
        assertNotNull(pay.buyRecord.code);
        BuyRecordActivity records = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        await("the buy record was not listed", () -> records.adapter.getItemCount() == 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void paidCardsRecordOpensItsRedeemCode() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        WelfarePayActivity pay = payForTheFirstCardType();
        server.markPaid(pay.lastRedeemOrderNo);
        await("the paid order's code did not come", () -> pay.buyRecord != null);
        pay.activityPayTitleView.findViewById(R.id.ks_title_pay_record).performClick();
        PayRecordActivity records = next(pay, PayRecordActivity.class);
        await("the welfare order was not listed", () -> records.contentAdapter.getItemCount() == 1);
        await("the record row was not shown", () -> {
            PayScreens.layOut(records);
            return records.contentRecycler.getChildCount() == 1;
        });
        Screens.press(records.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(records.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouponCodeDialog);

        // the code and its QR in a panel in the middle, the worded button holding the focus
        CouponCodeDialog coupon = (CouponCodeDialog) ShadowDialog.getLatestDialog();
        Screens.png(coupon.getWindow().getDecorView(), "coupon_code_dialog");
        android.widget.TextView code = coupon.findViewById(R.id.tv_code);
        android.widget.TextView name = coupon.findViewById(R.id.tv_card_name);
        android.widget.TextView button = coupon.findViewById(R.id.tv_action_button);
        View qr = coupon.findViewById(R.id.iv_coupon_qr_image);
        assertEquals(pay.buyRecord.code, code.getText().toString());
        assertEquals("Film club month兑换码", name.getText().toString());
        assertTrue(button.isFocused() && button.getText().length() > 0);
        int[] qrAt = new int[2];
        int[] nameAt = new int[2];
        int[] codeAt = new int[2];
        qr.getLocationInWindow(qrAt);
        name.getLocationInWindow(nameAt);
        code.getLocationInWindow(codeAt);
        assertTrue(qr.getWidth() >= 486 && nameAt[0] >= qrAt[0] + qr.getWidth() && codeAt[1] >= nameAt[1] + name.getHeight());
        Screens.press(coupon.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(coupon.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void welfareRecordRowSetsItsNameAmountAndTimeOneUnderAnotherBesideTheIcon() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PayScreens.signIn(1003L);
        WelfarePayActivity pay = payForTheFirstCardType();
        server.markPaid(pay.lastRedeemOrderNo);
        await("the paid order's code did not come", () -> pay.buyRecord != null);
        pay.activityPayTitleView.findViewById(R.id.ks_title_pay_record).performClick();
        PayRecordActivity records = next(pay, PayRecordActivity.class);
        View content = records.findViewById(android.R.id.content);
        await("the record row was not shown", () -> {
            Screens.layout(content);
            return records.contentRecycler.getChildCount() == 1;
        });
        Screens.press(records.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.png(content, "pay_record_welfare");
        PayRecordWelfareItemView row = (PayRecordWelfareItemView) records.contentRecycler.getChildAt(0);
        assertEquals(120, row.itemPayRecordIconIv.getWidth());
        View[] lines = {row.itemPayRecordInfoName, row.itemPayRecordInfoPrice, row.itemPayRecordInfoTime};
        assertTrue(left(lines[0]) >= left(row.itemPayRecordIconIv) + 120);
        for (int i = 1; i < lines.length; i++) {
            assertTrue(top(lines[i]) >= top(lines[i - 1]) + lines[i - 1].getHeight());
            assertEquals(left(lines[0]), left(lines[i]));
        }
    }

    static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void monthsVoucherIsClaimedOnceAndListed() throws Exception {
        PayScreens.signIn(1002L);
        VipCardListActivity list = open();
        await("the voucher was not offered", () -> list.couponDialog != null && list.couponDialog.isShowing());
        list.titleView.findViewById(R.id.ks_title_coupon).performClick();
        CouponActivity coupons = next(list, CouponActivity.class);
        await("the claimed voucher was not listed", () -> coupons.adapter.getItemCount() == 1);

        VipCardListActivity again = open();
        await("the second claim was not asked", () -> again.couponDialog != null);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse("a second voucher was offered", again.couponDialog.isShowing());
        assertEquals(1, server.vouchers.get("1002").size());
    }
}
