package com.tv.wellavex.ui.pay;

import static com.tv.wellavex.ui.PayScreens.await;
import static com.tv.wellavex.ui.PayScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.AppServer;

/**
 * On-demand pay as the search result opens it for a paid video: the unpaid video gets an order
 * whose pay dialog opens the pay SDK page; once the test pays that page's order the caller gets
 * the video's paid link; a page that answers unpaid ends with no link.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLogicActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    final AtomicReference<PaymentVideoInfo.LinkBean> paidLink = new AtomicReference<>();

    /** Up to the pay SDK page that the order's pay dialog opens. */
    ShadowActivity.IntentForResult toPay(PayLogicActivity[] payLogic) throws Exception {
        return toPay(payLogic, "101", "River Town", "990", "30");
    }

    ShadowActivity.IntentForResult toPay(PayLogicActivity[] payLogic, String id, String name, String price, String hours) throws Exception {
        AppServer.shared();
        PayScreens.signIn();
        AnthologyEntity.GoodsBean goods = new AnthologyEntity.GoodsBean();
        goods.pId = id;
        goods.pName = name;
        goods.pDesc = "the whole series";
        goods.pPrice = price;
        goods.validPeriod = hours;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayLogicActivity.start(caller, goods, "", "poster-" + id, link -> paidLink.compareAndSet(null, link));
        PayLogicActivity page = payLogic[0] = next(caller, PayLogicActivity.class);
        await("the unpaid video's order was not placed", () -> page.payDialog != null && page.payDialog.isShowing());
        // a key reaches the buy button once the dialog's first frame has laid it out with the focus
        await("the pay dialog's buy button did not take the focus",
                () -> page.payDialog.buyButton.isFocused() && page.payDialog.buyButton.isLaidOut());
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // drops the starts made before (the caller's start of this page)
        }
        page.payDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowActivity.IntentForResult toPay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(DalsaRiaPayActivity.class.getName(), toPay.intent.getComponent().getClassName());
        return toPay;
    }

    @Test
    public void paidOrderHandsThePaidLinkToTheCaller() throws Exception {
        PayLogicActivity[] payLogic = new PayLogicActivity[1];
        ShadowActivity.IntentForResult toPay = toPay(payLogic);
        DalsaRiaPayActivity pay = Robolectric.buildActivity(DalsaRiaPayActivity.class, toPay.intent).setup().get();
        await("the pay page's codes were not shown", () -> DalsaRiaPayActivity.getWechatItem(pay) != null);
        AppServer.shared().markPaid(DalsaRiaPayActivity.getOrderNo(pay));
        await("the paid order was not noticed", () -> DalsaRiaPayActivity.getCurrentView(pay) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the pay page did not answer", pay.isFinishing());
        shadowOf(payLogic[0]).receiveResult(toPay.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        await("the caller got no paid link", () -> paidLink.get() != null);
        assertEquals("101", paidLink.get().aid);
        assertTrue(payLogic[0].isFinishing());
    }

    /** On a 1080p TV screen drawn natively the dialog's window starts in touch mode: its buy key still opens the pay page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void buyKeyOpensThePayPageOnA1080pScreen() throws Exception {
        ShadowActivity.IntentForResult toPay = toPay(new PayLogicActivity[1], "102", "Mountain Road", "500", "2");
        assertEquals("5.0", toPay.intent.getStringExtra("Pprice"));
    }

    @Test
    public void unpaidAnswerEndsWithoutALink() throws Exception {
        PayLogicActivity[] payLogic = new PayLogicActivity[1];
        ShadowActivity.IntentForResult toPay = toPay(payLogic);
        shadowOf(payLogic[0]).receiveResult(toPay.intent, Activity.RESULT_OK, new Intent().putExtra("back", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(payLogic[0].isFinishing());
        assertNull(paidLink.get());
    }
}
