package com.unicom.iap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.UICommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WoVideoSDKTest {

    /** The SDK's answers: flag, code, message, object, operation. */
    final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    final IWoVideoSDKCallBack callBack = (flag, code, message, obj, type) -> answers.add(new Object[]{flag, code, message, obj, type});

    @Test
    public void orderQueryAndOrderDialogAnswerUnpaid() throws Exception {
        AppServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WoVideoSDK.registerSDK("app-wellavex", "cp-wellavex", "wellavexunicomk1", "2.1", activity, callBack);
        assertEquals(true, next()[0]);
        WoVideoSDK.queryUserInfo(activity, callBack);
        assertEquals(true, next()[0]);
        assertEquals("18600001001", WoVideoSDK.getPhoneNumber(activity));

        // the line's user holds no order (data.json's only order is another user's)
        WoVideoSDK.sysGetOrderShip(activity, callBack);
        Object[] orders = next();
        assertEquals(true, orders[0]);
        assertEquals(IWoVideoSDKCallBack.WOVIDEOSDK_QUERYORDESHIP, orders[4]);
        assertTrue(((List<?>) orders[3]).isEmpty());
        assertFalse(DataManager.isMonthlyUser(activity));

        Map<String, String> video = new HashMap<>();
        video.put("type", "1");
        video.put("section", "film");
        video.put("videoid", "v1");
        video.put("videourl", "http://127.0.0.1/v1.mp4");
        WoVideoSDK.identifyWoVideoSDK(activity, video, callBack);
        Object[] identify = next();
        assertEquals(false, identify[0]);
        assertEquals("9007", identify[1]);

        // the order dialog shows the monthly product; ordering is not paid
        WoVideoSDK.showOrderDialog(activity, video, callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView content = dialog.findViewById(UICommonUtils.unicom_tv_content);
        waitFor(() -> content.getText().toString().startsWith("Monthly package: 15 yuan"));
        assertEquals("亲爱的18600001001您好！", ((TextView) dialog.findViewById(UICommonUtils.unicom_tv_mobliePhone)).getText().toString());
        dialog.findViewById(UICommonUtils.unicom_btn_order).performClick();
        Object[] order = next();
        assertEquals(false, order[0]);
        assertEquals("9005", order[1]);
        assertEquals(IWoVideoSDKCallBack.WOVIDEOSDK_ORDER, order[4]);
        assertFalse(dialog.isShowing());

        // no monthly order to unsubscribe: the server refuses and the dialog says why
        WoVideoSDK.showUnssbscribeDialog(activity, callBack);
        Dialog unsubscribe = ShadowDialog.getLatestDialog();
        assertEquals("Unsubscribing ends the package at the end of the month.",
                ((TextView) unsubscribe.findViewById(UICommonUtils.unicom_tv_content)).getText().toString());
        unsubscribe.findViewById(UICommonUtils.unicom_btn_unsubscribe).performClick();
        Object[] cancel = next();
        assertEquals(false, cancel[0]);
        assertEquals("9006", cancel[1]);
        assertEquals(IWoVideoSDKCallBack.WOVIDEOSDK_UNSUBSCRIBLE, cancel[4]);
        assertFalse(unsubscribe.isShowing());
    }

    Object[] next() throws InterruptedException {
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] answer = answers.poll(20, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        fail("no answer from the SDK");
        return null;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
