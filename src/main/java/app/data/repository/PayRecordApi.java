/*
 * Declares one call: an Observable of a user's payment records, looked up by user ID.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import io.reactivex.Observable;

import java.util.List;

public interface PayRecordApi {
    /**
     * 用户支付记录
     */
    Observable<List<PayRecordFeed>> getPayRecords(String userID);
}
