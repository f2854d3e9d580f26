/*
 * Sends ad reports as POST requests through RequestFactory2 and keeps a DAO of pending
 * TransmitRequest records. sendAdRequest posts an ad id and uuid to the click URL, with forced
 * refresh and retry on failure. On success it removes the matching cached record; on failure it
 * only logs, so the record stays cached. reportJump posts an id, uuid and jump type to the
 * app-jump URL and ignores the response body.
 */
package app.ad.request2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.dao.DaoManager;
import app.ad.model.TransmitRequest;
import app.ad.response.HttpBaseResponse;
import app.ad.response.SuspiciousResponse;
import app.api.ApiUrls;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import ad.storage.util.ClickIdProvider;
import app.dispatch.Dispatchers;

import ad.storage.dao.ClearableDao;

import org.json.JSONObject;

public class AdRequester {

    public static final String TAG = "synchronized";
    public RequestFactory2 httpClient = new RequestFactory2();
    public ClearableDao cache = DaoManager.getInstance().getTransmitRequestDao();

    /**
     * Returns the row count the DAO reports removed. When both the single delete and the full
     * clear throw, it logs the failure and returns 0.
     */
    public final int deleteCachedRequest(@NonNull TransmitRequest transmitRequest) throws Throwable {
        try {
            return this.cache.delete(transmitRequest);
        } catch (Throwable unused) {
            // Deleting the single entry failed, so clear the whole cache instead.
            try {
                return this.cache.deleteWhere(null, null);
            } catch (Throwable unused2) {

                ClickIdProvider.log("Delete transmit request cache and clear transmit request cache failed!");
                return 0;
            }
        }
    }

    public void sendAdRequest(final TransmitRequest transmitRequest) throws Throwable {


        // The SuspiciousResponse passed here is the object that onSuccess later receives.
        final Request2 create = this.httpClient.create(ApiUrls.getDoClickUrl(), new SuspiciousResponse(), Dispatchers.direct);
        create.setForceRefresh(true);
        create.setRetryOnFailure(true);
        create.addParameter("adid", transmitRequest.getAdId());
        create.addParameter("uuid", transmitRequest.getUuid());
        create.usePost();
        create.listenerOf(Dispatchers.direct);
        create.setListener(new ResponseListener<SuspiciousResponse>() {
            @Override
            public void onSuccess(@NonNull SuspiciousResponse suspiciousResponse) throws Throwable {
                // A suspicious verdict is only logged; the cached record is deleted in either
                // case.
                if (suspiciousResponse.isSuspicious(false)) {

                    ClickIdProvider.log("when suspicious!");
                }
                deleteCachedRequest(transmitRequest);
            }

            @Override
            public void onFailed(int errorCode, String dataString, @Nullable Throwable throwable) throws Throwable {

                String message = "onFailed _errorCode:" + errorCode + "\n _throwable" + throwable;
                ClickIdProvider.log(message);
            }
        });
        create.execute();
    }

    public void reportJump(long id, String uuid, int type) {
        // Uses an anonymous response with an empty parseBody and sets no listener, so the outcome
        // of this call is not observed here.
        final Request2 create = this.httpClient.create(ApiUrls.getAppJumpUrl(), new HttpBaseResponse() {
            @Override
            public void parseBody(JSONObject jsonObject) throws Throwable {

            }
        });
        create.setForceRefresh(true);
        create.setRetryOnFailure(true);
        create.addParameter("adid", Long.valueOf(id));
        create.addParameter("uuid", uuid);
        create.addParameter("jumptype", Integer.valueOf(type));
        create.usePost();
        create.execute();
    }

}
