/*
 * Fetches a user's payment records with a POST to a fixed order list path and emits the record
 * feed list. The request parses its body with the shared Gson from GsonProvider.
 * RxHelper.mapBizResponse then extracts the feed list on the download scheduler.
 */
package app.api.screen;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.response.vippay.PayRecordResponse;

import app.data.repository.PayRecordApi;
import app.json.GsonProvider;
import app.http.request.HttpRequest;
import app.json.GsonConverter;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import app.data.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

public class PayRecordLoader extends RxHelper implements PayRecordApi {

    public ApiRequestBuilder requestFactory;

    public PayRecordLoader() {
        getUserStore().inject(this);
    }

    @Override
    public Observable<List<PayRecordFeed>> getPayRecords(String userId) {
        // The path is written as a literal here, not as an ApiUrls constant, so a moved endpoint
        // has to be edited in this line.
        HttpRequest request = requestFactory.createHttpRequest("/v3/order/orderlist");
        request.usePost();
        request.addParameter("userid", userId);
        request.setResponseConverter(GsonConverter.create(GsonProvider.getGson()));
        return request.execute(PayRecordResponse.class)
                .subscribeOn(RxTransformers.downloadScheduler())
                .compose(RxHelper.mapBizResponse(PayRecordResponse::getFeedList));
    }
}
