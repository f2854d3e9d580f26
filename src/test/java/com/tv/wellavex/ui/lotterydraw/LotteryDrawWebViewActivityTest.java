package com.tv.wellavex.ui.lotterydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.lotterydraw.record.LotteryDrawRecordActivity;
import com.tv.wellavex.ui.lotterydraw.record.view.LotteryDrawRecordItemView;
import com.tv.wellavex.ui.lotterydraw.webview.LotteryDrawWebViewActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** The lottery page's buttons at 1920x1080, with the remote; its record page's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class LotteryDrawWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** A key of the remote as the window hands it on: to the focused view, else an arrow moves the focus that way. */
    private static void press(Activity activity, int keyCode) {
        View focused = activity.getWindow().getDecorView().findFocus();
        if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) && focused != null) {
            int direction = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                    : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : 0;
            View next = direction == 0 ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.pause();
    }

    /** The view's left, top, right and bottom in the window. */
    private static int[] box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    /**
     * A signed-in user's page starts on 抽奖记录, RIGHT reaches 活动规则; OK on 抽奖记录 opens the
     * record page, whose draw's cells lie in a row under their headers.
     */
    @Test
    public void theRemoteReachesTheRecordAndTheRules_aRecordsCellsLieUnderTheirHeaders() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.userid = 1001L;
        user.nickname = "Ann";
        TV_application.getInstance().switchUser(1001L, user);
        // a TV's window is not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        LotteryDrawWebViewActivity lottery = Screens.start(LotteryDrawWebViewActivity.class, null);
        Screens.pause();
        Screens.png(lottery, "lottery");
        View record = lottery.findViewById(R.id.webViewRecordBt);
        assertTrue(record.hasFocus());
        int[] at = box(record);
        assertTrue(at[0] > 0 && at[1] > 0 && at[2] <= 1920 && at[3] < 1080 && at[3] - at[1] > 40);
        press(lottery, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(lottery.findViewById(R.id.webViewRuleBt).hasFocus());
        press(lottery, KeyEvent.KEYCODE_DPAD_LEFT);
        press(lottery, KeyEvent.KEYCODE_DPAD_CENTER);

        Activity records = Robolectric.buildActivity(LotteryDrawRecordActivity.class, Screens.nextStarted(lottery)).setup().get();
        View drawName = Screens.waitFor(records, "Anniversary draw");
        assertNotNull(drawName);
        Screens.png(records, "lottery-record");
        View row = com.tv.wellavex.Screens.parent(drawName, LotteryDrawRecordItemView.class);
        String[] headers = {"中奖时间", "活动名称", "中奖奖品", "奖品状态"};
        int[] cells = {R.id.lotteryDrawTime, R.id.lotteryDrawName, R.id.lotteryName, R.id.lotteryStatus};
        int left = 0;
        for (int i = 0; i < cells.length; i++) {
            int[] header = box(com.tv.wellavex.Screens.find(records.findViewById(R.id.lotteryDrawRecordList), headers[i]));
            int[] cell = box(row.findViewById(cells[i]));
            assertTrue(headers[i], cell[0] >= left && cell[1] >= header[3] && cell[3] <= 1080);
            assertEquals(headers[i], (header[0] + header[2]) / 2, (cell[0] + cell[2]) / 2);
            left = cell[2];
        }
    }
}
