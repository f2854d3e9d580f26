package com.tv.wellavex.ui.main.mine.award;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;

import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.mine.filmticket.WatchFilmTicketListActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.provider.ProviderApplication;
import stubs.server.AppServer;

/** 我的奖励 lists the signed-in user's coupons; a member's film tickets list shows the tickets, one without any says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class MineAwardActivityTest {

    /** The user, a member of VIP category 1 (the film tickets' members) as the sign-in keeps it. */
    private static void signInMember(long userId) {
        UserInfoEntity user = new UserInfoEntity();
        user.userid = userId;
        VipInfoEntity vip = new VipInfoEntity();
        vip.setCategory("1");
        vip.setExpiry("2099-12-31");
        user.setVipinfo(Collections.singletonList(vip));
        ProviderApplication.getInstance().switchUser(userId, user);
    }

    @Test
    public void theUsersCouponsAndFilmTicketsShow() throws Exception {
        AppServer.shared();
        PayScreens.signIn();
        MineAwardActivity awards = Screens.start(MineAwardActivity.class, null);
        assertNotNull(Screens.waitFor(awards, "会员月卡折扣券"));
        // a discount coupon's card shows its discount
        assertNotNull(Screens.waitFor(awards, "8折"));
        Screens.png(awards, "mine-awards");

        signInMember(1001L);
        assertNotNull(Screens.waitFor(Screens.start(WatchFilmTicketListActivity.class, null), "本月无可用观影券~"));
        signInMember(1002L);
        WatchFilmTicketListActivity tickets = Screens.start(WatchFilmTicketListActivity.class, null);
        assertNotNull(Screens.waitFor(tickets, "会员赠送观影券"));
        Screens.png(tickets, "film-tickets");
    }

    /** The view's box in the window, once the screen is laid out at 1920x1080. */
    private static Rect box(Activity screen, View view) {
        Screens.layout(screen.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A row of 兑换记录 shows the film's poster, name and exchange time side by side within the row. */
    @Test
    public void anExchangedTicketsRowShowsItsFilmReadably() throws Exception {
        AppServer.shared();
        signInMember(1002L);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        WatchFilmTicketListActivity tickets = Screens.start(WatchFilmTicketListActivity.class, null);
        assertNotNull(Screens.waitFor(tickets, "会员赠送观影券"));
        assertTrue(Screens.waitFor(tickets, "兑换记录").requestFocus());
        View row = Screens.waitFor(tickets, "观影券兑换  2026-01-05 20:00");
        assertNotNull(row);
        Screens.png(tickets, "film-tickets-exchanged");
        View time = com.tv.wellavex.Screens.find(row, "观影券兑换  2026-01-05 20:00");
        Rect rowBox = box(tickets, row);
        Rect name = box(tickets, row.findViewById(R.id.filmticket_used_item_view_text3));
        Rect poster = box(tickets, row.findViewById(R.id.filmticket_used_item_view_image));
        Rect timeBox = box(tickets, time);
        assertTrue(rowBox.height() <= 300 && rowBox.contains(poster) && rowBox.contains(name) && rowBox.contains(timeBox));
        assertTrue(name.height() > 0 && !Rect.intersects(name, timeBox) && !Rect.intersects(poster, name));
    }

    /** A signed-in user who is no member keeps the membership prompt while moving to another tab of the film tickets. */
    @Test
    public void aNonMemberKeepsTheMembershipPromptOnAnotherTicketTab() throws Exception {
        AppServer.shared();
        PayScreens.signIn(1002L);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        WatchFilmTicketListActivity tickets = Screens.start(WatchFilmTicketListActivity.class, null);
        assertNotNull(Screens.waitFor(tickets, "购买会员每月可得4张观影"));
        assertTrue(Screens.waitFor(tickets, "兑换记录").requestFocus());
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        View prompt = tickets.findViewById(R.id.activity_watch_film_ticket_no_data_btn);
        assertTrue(prompt.getVisibility() == View.VISIBLE && "开通会员".contentEquals(((android.widget.TextView) prompt).getText()));
    }

    /** With no coupons, 暂无数据 shows in the list's area, clear of the filters. */
    @Test
    public void noCouponsShowsTheEmptyViewWhereTheListIs() throws Exception {
        AppServer.shared();
        signInMember(1002L);
        MineAwardActivity awards = Screens.start(MineAwardActivity.class, null);
        assertNotNull(Screens.waitFor(awards, "折扣券"));
        View empty = awards.findViewById(R.id.inc_no_data);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Screens.pause();
        }
        Screens.png(awards, "mine-awards-empty");
        Rect at = box(awards, empty);
        Rect menu = box(awards, awards.findViewById(R.id.rv_develop_coupon));
        Rect status = box(awards, awards.findViewById(R.id.rv_coupon_status));
        assertTrue(empty.getVisibility() == View.VISIBLE && at.width() > 0);
        assertTrue(at.left >= menu.right && at.top >= status.bottom);
    }
}
