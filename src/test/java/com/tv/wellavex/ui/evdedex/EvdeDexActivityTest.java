package com.tv.wellavex.ui.evdedex;

import static com.tv.wellavex.ui.PayScreens.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The member purchase page for an id shows the server's pay code with its title and reports the showing. */
@RunWith(RobolectricTestRunner.class)
public class EvdeDexActivityTest {

    @Test
    public void showsTheMemberPagesPayCode() throws Exception {
        AppServer server = AppServer.shared();
        PayScreens.signIn();
        EvdeDexActivity page = Robolectric.buildActivity(EvdeDexActivity.class,
                new Intent().putExtra("id", "m1")).setup().get();
        TextView title = page.findViewById(R.id.des_title_tv);
        await("the pay code was not shown", () -> "Scan to join the film club".equals(title.getText().toString()));
        assertEquals(View.VISIBLE, page.qrLayout.getVisibility());
        await("the showing was not reported",
                () -> server.reports.stream().anyMatch(r -> r.startsWith("h5rectj") && r.contains("type=show")));
    }
}
