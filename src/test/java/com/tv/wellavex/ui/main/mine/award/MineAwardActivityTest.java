package com.tv.wellavex.ui.main.mine.award;

import static org.junit.Assert.assertNotNull;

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
}
