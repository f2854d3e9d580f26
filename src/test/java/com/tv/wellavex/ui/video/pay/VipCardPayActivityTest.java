package com.tv.wellavex.ui.video.pay;

import static com.tv.wellavex.ui.PayScreens.await;
import static com.tv.wellavex.ui.PayScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.base.view.SchemeJumpActivity;
import com.tv.wellavex.ui.celebrate.CelebrateActivity;
import com.tv.wellavex.ui.pay.record.PayRecordActivity;
import com.tv.wellavex.ui.pay.record.adapter.video.PayRecordVideoItemView;
import com.tv.wellavex.ui.pay.record.dialog.PayRecordDetailDialog;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * The VIP card page as its callers open it shows the server's cards with a pay code whose order
 * polls unpaid; once the test pays it the user holds the VIP that the detail page's player checks,
 * "my orders" lists the payment and leaving the page offers the sign-in event; a closed order
 * ends the polling with no VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardPayActivityTest {

    AppServer server;

    @Before
    public void signedIn() throws Exception {
        server = AppServer.shared();
        PayScreens.signIn();
    }

    VipCardPayActivity polling(VipCardPayActivity page) throws InterruptedException {
        await("the cards were not shown", () -> page.vipList != null && page.adapter.getItemCount() == 2);
        await("the pay code's order was not polled", () -> server.orders.containsKey(page.orderId));
        assertTrue(page.activityPayQrCodeView.isShown());
        return page;
    }

    VipCardPayActivity paidFromTheLink() throws InterruptedException {
        SchemeJumpActivity link = Robolectric.buildActivity(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=vippay&category=1"))).setup().get();
        VipCardPayActivity page = polling(next(link, VipCardPayActivity.class));
        server.markPaid(page.orderId, "c1");
        await("the paid order did not make the user VIP", () -> PlayUtils.isVipValid("1"));
        return page;
    }

    @Test
    public void detailBuyButtonOpensCardsAndAPaidOrderMakesTheUserVip() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "104", "Night Train", "");
        PlayDetailActivity detail = next(caller, PlayDetailActivity.class);
        await("no buy button", () -> detail.findViewById(R.id.videoDetailVideoVip) != null);
        detail.findViewById(R.id.videoDetailVideoVip).performClick();
        VipCardPayActivity page = polling(next(detail, VipCardPayActivity.class));
        assertEquals("Month", page.vipList.get(0).title);
        // the card's price before its discount
        assertNotNull(com.tv.wellavex.Screens.waitFor(page, "¥30.00"));
        String order = page.orderId;
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse("unpaid, yet the user is VIP", PlayUtils.isVipValid("1"));

        server.markPaid(order, "c1");
        await("the paid order did not make the user VIP", () -> PlayUtils.isVipValid("1"));
        await("the paid code stayed", () -> !page.orderId.isEmpty() && !order.equals(page.orderId));
    }

    @Test
    public void closedOrderEndsPollingWithoutVip() throws Exception {
        SchemeJumpActivity link = Robolectric.buildActivity(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=vippay&category=1"))).setup().get();
        VipCardPayActivity page = polling(next(link, VipCardPayActivity.class));
        server.markClosed(page.orderId);
        await("the closed order was still polled", () -> page.presenter.rotateDisposable.isDisposed());
        assertFalse(PlayUtils.isVipValid("1"));
    }

    @Test
    public void myOrdersListThePaymentWithItsDetail() throws Exception {
        VipCardPayActivity page = paidFromTheLink();
        page.activityPayMyOrderTv.performClick();
        PayRecordActivity records = next(page, PayRecordActivity.class);
        await("the payment was not listed", () -> records.contentAdapter.getItemCount() == 1);
        assertEquals(2, records.menuAdapter.getItemCount());
        await("the record row was not shown", () -> {
            PayScreens.layOut(records);
            return records.contentRecycler.getChildCount() == 1;
        });
        PayRecordVideoItemView row = (PayRecordVideoItemView) records.contentRecycler.getChildAt(0);
        assertEquals("Month", row.itemPayRecordInfoName.getText().toString());
        row.itemPayRecordRootRl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayRecordDetailDialog);
    }

    @Test
    public void leavingAfterPaymentOffersTheSignInEvent() throws Exception {
        VipCardPayActivity page = paidFromTheLink();
        page.onBackPressed();
        assertTrue(page.agreementDialog.isShowing());
        page.agreementDialog.findViewById(R.id.celebrateGuideDialogPic).performClick();
        CelebrateActivity celebrate = next(page, CelebrateActivity.class);
        await("no sign-in card", () -> celebrate.findViewById(R.id.celebrateSignBt) != null);
        assertFalse(page.isFinishing());
    }
}
