package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import g.a.l_2;

import java.util.List;

/**
 * Payment records are fetched per user id and returned as a list.
 */
public interface PayRecordApi {
    /**
     * 用户支付记录
     */
    l_2<List<PayRecordFeed>> getPayRecords(String userID);
}
