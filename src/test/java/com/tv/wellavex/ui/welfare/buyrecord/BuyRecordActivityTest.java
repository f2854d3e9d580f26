package com.tv.wellavex.ui.welfare.buyrecord;

import static org.junit.Assert.assertEquals;

import com.tv.wellavex.ui.Screens;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.repository.WelfareApi;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import stubs.server.AppServer;

/** The buy records page tells how an order's cancel ended. */
@RunWith(RobolectricTestRunner.class)
public class BuyRecordActivityTest {

    @After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** A failed cancel, and one refused as the order is paid, each show their tip. */
    @Test
    public void aCancelThatFailsShowsItsTip() throws Exception {
        BuyRecordActivity records = Screens.start(BuyRecordActivity.class, null);
        records.showToast("取消失败");
        Screens.pause();
        assertEquals("取消失败,请重试", com.tv.wellavex.Screens.tip());
        records.showToast("订单已支付，无法取消");
        Screens.pause();
        assertEquals("订单已支付,无法取消,请退出页面重进", com.tv.wellavex.Screens.tip());
    }

    /** A redeem reply of an order not yet paid is passed over; the paid reply after it shows its code. */
    @Test
    public void anUnpaidRedeemReplyIsPassedOver() throws Exception {
        BuyRecordActivity records = Screens.start(BuyRecordActivity.class, null);
        BuyRecordEntity order = new BuyRecordEntity();
        records.selectedEntity = order;
        records.adapter.setRecords(new ArrayList<>(List.of(order)));
        RedeemCodeInfo unpaid = new RedeemCodeInfo();
        unpaid.setMsg("未支付");
        RedeemCodeInfo paid = new RedeemCodeInfo();
        paid.setMsg("success");
        paid.code = "C0DE";
        records.presenter50.repository = new WelfareApi() {
            @Override
            public Observable<List<BuyRecordEntity>> getBuyRecords(String btvId) {
                return Observable.empty();
            }

            @Override
            public Observable<RedeemCodeInfo> getRedeemCode(String btvId, String version, String type) {
                return Observable.just(unpaid, paid);
            }

            @Override
            public Observable<String> getRedeemResult(String btvId, String code) {
                return Observable.empty();
            }
        };
        records.presenter50.redeemCode("u1", "c1", "o1");
        for (int i = 0; i < 50 && order.code == null; i++) {
            Screens.pause();
        }
        assertEquals("C0DE", order.code);
    }
}
