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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import app.base.ui.TipDialog;
import app.ui.video.dialog.GiftDialog;
import app.util.PlayUtils;
import app.vip.redeem.RedeemDialog;
import com.tv.wellavex.ui.Screens;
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

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void myOrdersListThePaymentWithItsDetail() throws Exception {
        toTheTv();
        VipCardPayActivity page = paidFromTheLink();
        page.activityPayMyOrderTv.performClick();
        PayRecordActivity records = next(page, PayRecordActivity.class);
        await("the payment was not listed", () -> records.contentAdapter.getItemCount() == 1);
        // 全部, the VIP cards' and the welfare mall's feeds
        assertEquals(3, records.menuAdapter.getItemCount());
        await("the record row was not shown", () -> {
            PayScreens.layOut(records);
            return records.contentRecycler.getChildCount() == 1;
        });
        PayRecordVideoItemView row = (PayRecordVideoItemView) records.contentRecycler.getChildAt(0);
        assertEquals("Month", row.itemPayRecordInfoName.getText().toString());
        Screens.press(records.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(records.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayRecordDetailDialog);

        // the order's values one under the other beside the gift's QR, the worded back button
        // under them holding the focus; OK on it closes
        PayRecordDetailDialog detail = (PayRecordDetailDialog) ShadowDialog.getLatestDialog();
        Screens.png(detail.getWindow().getDecorView(), "pay_record_detail");
        assertEquals("商品名称：Month", detail.dialogTextName.getText().toString());
        View[] values = {detail.dialogTextName, detail.dialogTextPrice, detail.dialogTextOrderCode, detail.dialogTextStartTime, detail.dialogTextEndTime};
        for (int i = 1; i < values.length; i++) {
            assertTrue(top(values[i]) >= top(values[i - 1]) + values[i - 1].getHeight());
        }
        assertEquals(200, detail.dialogQrCodeIv.getWidth());
        assertTrue(left(detail.dialogQrCodeIv) + 200 < left(detail.dialogTextName));
        assertEquals("返回", detail.dialogPayDetailBackTv.getText().toString());
        assertTrue(detail.dialogPayDetailBackTv.isFocused());
        assertTrue(top(detail.dialogPayDetailBackTv) > top(detail.dialogTextEndTime));
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(detail.isShowing());
    }

    static void toTheTv() {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aTypedRedeemCodeIsSentAndItsAnswerShown() throws Exception {
        toTheTv();
        SchemeJumpActivity link = Robolectric.buildActivity(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=vippay&category=1"))).setup().get();
        VipCardPayActivity page = polling(next(link, VipCardPayActivity.class));
        page.findViewById(R.id.exchange_code_btn).performClick();
        RedeemDialog redeem = (RedeemDialog) ShadowDialog.getLatestDialog();
        Window window = redeem.getWindow();
        for (int i = 0; i < 5; i++) {
            Screens.pause();
        }
        // the code field holds the focus, the digits go into it, DOWN reaches the worded button
        assertTrue(redeem.inputField.isFocused());
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_6}) {
            Screens.press(window, key);
        }
        assertEquals("2026", redeem.inputField.getText().toString());
        Screens.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(redeem.submitButton.isFocused());
        assertEquals("兑换", redeem.submitButton.getText().toString());
        Screens.png(window.getDecorView(), "redeem_dialog");
        assertEquals(960, left(redeem.panelView) + redeem.panelView.getWidth() / 2);
        assertEquals(540, top(redeem.panelView) + redeem.panelView.getHeight() / 2);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        await("the server's answer was not shown", () -> TipDialog.instance != null && TipDialog.instance.messageView != null
                && "兑换码无效".contentEquals(TipDialog.instance.messageView.getText()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void afterPayingTheGiftShowsThenBackOffersTheEventThatOkOpens() throws Exception {
        toTheTv();
        VipCardPayActivity page = paidFromTheLink();
        await("the gift was not shown", () -> page.giftDialog != null && page.giftDialog.isShowing()
                && page.giftDialog.qrCodeImage.getDrawable() != null);
        GiftDialog gift = page.giftDialog;
        await("the gift's picture did not load", () -> gift.payImage.getDrawable() != null && gift.giftImage.getDrawable() != null);
        Screens.png(gift.getWindow().getDecorView(), "gift_dialog");
        assertEquals(200, gift.qrCodeImage.getWidth());
        assertEquals(200, gift.qrCodeImage.getHeight());
        assertTrue(top(gift.qrCodeImage) >= top(gift.giftImage) + gift.giftImage.getHeight());
        assertTrue(left(gift.giftLayout) >= left(gift.payImage) + gift.payImage.getWidth());
        gift.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        gift.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(gift.isShowing());

        // BACK on the page: the event's guide, its picture in the middle holding the focus
        page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.agreementDialog.isShowing());
        for (int i = 0; i < 5; i++) {
            Screens.pause();
        }
        View pic = page.agreementDialog.findViewById(R.id.celebrateGuideDialogPic);
        Screens.png(page.agreementDialog.getWindow().getDecorView(), "celebrate_guide_dialog");
        assertTrue(pic.isFocused());
        assertEquals(960, left(pic) + pic.getWidth() / 2);
        Screens.press(page.agreementDialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        CelebrateActivity celebrate = next(page, CelebrateActivity.class);
        await("no sign-in card", () -> celebrate.findViewById(R.id.celebrateSignBt) != null);
        assertFalse(page.agreementDialog.isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theEventPagesSignButtonIsReachedByTheRemoteAndSignsIn() throws Exception {
        toTheTv();
        VipCardPayActivity page = paidFromTheLink();
        await("the gift was not shown", () -> page.giftDialog != null && page.giftDialog.isShowing());
        page.giftDialog.dismiss();
        page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 5; i++) {
            Screens.pause();
        }
        Screens.press(page.agreementDialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        CelebrateActivity celebrate = next(page, CelebrateActivity.class);
        View content = celebrate.findViewById(android.R.id.content);
        await("the sign-in days were not shown", () -> {
            Screens.layout(content);
            View day = celebrate.findViewById(R.id.signItemBg);
            return day != null && day.getBackground() != null;
        });
        View name = celebrate.findViewById(R.id.celebrateUserName);
        View days = celebrate.findViewById(R.id.celebrateSignDateLL);
        View sign = celebrate.findViewById(R.id.celebrateSignBt);
        View buy = celebrate.findViewById(R.id.celebrateBuyBt);
        // the user over the row of days, the worded 签到 and 购买 side by side under it
        assertTrue(top(days) >= top(name) + name.getHeight());
        assertTrue(top(sign) >= top(days) + days.getHeight() && sign.getWidth() > 0 && sign.getHeight() > 0);
        assertEquals(top(sign), top(buy));
        assertTrue(left(buy) >= left(sign) + sign.getWidth());
        assertNotNull(com.tv.wellavex.Screens.find(sign.getRootView(), "签到"));
        assertNotNull(com.tv.wellavex.Screens.find(sign.getRootView(), "购买"));
        // 签到 holds the focus as the page opens; RIGHT reaches 购买 and LEFT comes back
        assertTrue(sign.isFocused());
        Screens.press(celebrate.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(buy.isFocused());
        Screens.press(celebrate.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        Screens.png(content, "celebrate_sign");
        assertTrue(sign.isFocused());
        Screens.press(celebrate.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        await("OK on 签到 did not sign in", () -> server.signIns.getOrDefault("1001", java.util.List.of())
                .contains(java.time.LocalDate.now().toString()));
        // DOWN reaches the rules card's worded back button, and OK on it goes back up to the sign-in card
        Screens.press(celebrate.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        View back = celebrate.findViewById(R.id.celebrateRuleBackBt);
        Screens.layout(content);
        Screens.png(content, "celebrate_rule");
        assertTrue(back.isFocused() && back.getWidth() > 0);
        assertNotNull(com.tv.wellavex.Screens.find(back.getRootView(), "返回"));
        Screens.press(celebrate.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.layout(content);
        assertTrue(top(sign) >= 0);
    }

}
