package com.tv.wellavex.ui.video.pay;

import static com.tv.wellavex.ui.PayScreens.await;
import static com.tv.wellavex.ui.PayScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.base.event.SingleBuySuccessEvent;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.celebrate.dialog.CelebrateSignDialog;
import app.event.EventBus;
import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * The detail page of a video sold on its own offers its single purchase, whose pay code's order
 * polls unpaid; once the test pays it the purchase shows its success and tells the detail pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleBuyActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailBuyButtonOpensSingleBuyThatEndsPaid() throws Exception {
        AppServer server = AppServer.shared();
        PayScreens.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "102", "Mountain Road", "");
        PlayDetailActivity detail = next(caller, PlayDetailActivity.class);
        await("the single purchase was not offered", () -> {
            TextView buy = detail.findViewById(R.id.videoDetailVideoVip);
            return buy != null && buy.getText().toString().contains("单片");
        });
        AtomicBoolean told = new AtomicBoolean();
        EventBus.getInstance().register(SingleBuySuccessEvent.class).subscribe(e -> told.set(e.isSuccess()));
        Set<String> orders = new HashSet<>(server.orders.keySet());
        detail.findViewById(R.id.videoDetailVideoVip).performClick();
        SingleBuyActivity buy = next(detail, SingleBuyActivity.class);
        await("the pay code's order was not polled", () -> server.orders.size() > orders.size());
        assertEquals("Mountain Road", ((TextView) buy.findViewById(R.id.videoName)).getText().toString());
        String order = server.orders.keySet().stream().filter(o -> !orders.contains(o)).findFirst().get();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse("unpaid, yet told paid", told.get());

        server.markPaid(order);
        await("the paid purchase was not shown", () -> ShadowDialog.getLatestDialog() instanceof CelebrateSignDialog);
        assertTrue(told.get());
        // laid out on the screen, the success shows in a panel in its middle, the new expiry in it
        CelebrateSignDialog success = (CelebrateSignDialog) ShadowDialog.getLatestDialog();
        Screens.png(success.getWindow().getDecorView(), "single_buy_success");
        View panel = success.findViewById(R.id.bgCl);
        TextView due = success.findViewById(R.id.dueToTv);
        View root = (View) panel.getParent();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        assertEquals(960, panel.getLeft() + panel.getWidth() / 2);
        assertEquals(540, panel.getTop() + panel.getHeight() / 2);
        assertTrue(due.getText().toString().startsWith("到期时间: ") && due.getParent() == panel && due.getRight() <= panel.getWidth());
    }

    /** OK on Mountain Road's 单片 button opens its single purchase, which shows the film's poster and background. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSinglePurchaseShowsTheFilmsPoster() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PayScreens.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "102", "Mountain Road", "");
        PlayDetailActivity detail = next(caller, PlayDetailActivity.class);
        await("the single purchase was not offered", () -> {
            TextView buy = detail.findViewById(R.id.videoDetailVideoVip);
            return buy != null && buy.getText().toString().contains("单片");
        });
        detail.findViewById(R.id.videoDetailVideoVip).requestFocus();
        Screens.press(detail.getWindow(), android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        SingleBuyActivity buy = next(detail, SingleBuyActivity.class);
        // the screen's own layout (its window is not added here), poster and background drawn in it
        View root = ((android.view.ViewGroup) buy.findViewById(android.R.id.content)).getChildAt(0);
        await("the film's poster", () -> shows(Screens.layout(root).findViewById(R.id.videoImg), 0xFF5D6D7E)
                && shows(root.findViewById(R.id.bgImg), 0xFF5D6D7E));
        Screens.png(root, "single_buy_poster");
    }

    /** Whether the laid-out view shows the colour at its middle. */
    static boolean shows(View view, int colour) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        int at = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        return Math.abs((at >> 16 & 0xFF) - (colour >> 16 & 0xFF)) <= 8 && Math.abs((at >> 8 & 0xFF) - (colour >> 8 & 0xFF)) <= 8
                && Math.abs((at & 0xFF) - (colour & 0xFF)) <= 8;
    }
}
