/*
 * Uploads a batch of ad exposure records as a JSON array. On success it deletes those records and
 * the ads the server names, then refetches ads for the placement. The first record stands for the
 * whole batch: its position, result URL and ad key fill the request. Results go to an optional
 * UploadListener, and each failure raises retryCount, which the upload checks before sending.
 */
package app.transmit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.storage.dao.AdvertisementDao;
import ad.storage.dao.ClearableDao;
import ad.storage.util.ClickIdProvider;
import app.ad.dao.DaoManager;
import app.ad.model.TransmitRequest;
import app.ad.request.AdLoader;
import app.ad.response.DeleteResponse;
import app.ad.util.AdCrypto;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import app.api.ApiUrls;
import app.device2.CollectionUtils;
import app.dispatch.Dispatchers;

/**
 * 上传广告曝光记录
 */
public class TransmitUploader {

    //上传结果监听器
    public static interface UploadListener {
        void onSuccess();

        void onFailure();
    }

    public static final String TAG = "strictfp";
    //上传失败次数
    public int retryCount = 0;
    //请求工厂
    public RequestFactory2 requestFactory = new RequestFactory2();
    /**
     * Receives deletions by the ids the server returns after a successful upload.
     */
    public AdvertisementDao adCache;
    public ClearableDao transmitCache;
    //上传结果监听器
    public UploadListener uploadListener;

    public TransmitUploader() {
        this.transmitCache = DaoManager.getInstance().getTransmitRequestDao();
        this.adCache = DaoManager.getInstance().getAdPlacementDao();
    }

    //删除指定的曝光记录，失败后清空所有曝光记录
    public final int saveRequests(@NonNull List<TransmitRequest> requests) throws Throwable {
        try {
            return transmitCache.deleteAll(requests);
        } catch (Throwable throwable) {
            try {
                //清空整个表
                return transmitCache.deleteWhere(null, null);
            } catch (Throwable e) {
                // If both the batch delete and the table clear fail, the failure is only logged
                // and 0 is returned.
                ClickIdProvider.log("Delete transmit request cache and clear transmit request cache failed!");
            }
        }
        return 0;
    }

    //上传该广告版位中曝光过的广告ID
    public void uploadAdExposures(@Nullable List<TransmitRequest> transmitRequests) throws Throwable {
        // A null or empty list sends nothing and leaves retryCount unchanged.
        if (CollectionUtils.isEmpty(transmitRequests)) {
            return;
        }

        //JsonArray: 广告ID数组
        final JSONArray adIdArray = new JSONArray();
        for (TransmitRequest item : transmitRequests) {
            // One object per record, with istriggered defaulting to 0. A field whose getter
            // returns null is left out, since JSONObject.put removes the key for a null value.
            JSONObject adIdItem = new JSONObject();
            adIdItem.put("uuid", item.getUuid());
            adIdItem.put("adid", item.getAdId());
            adIdItem.put("displaytime", item.getDisplayTime());
            adIdItem.put("istriggered", item.getIsTriggeredOrDefault(0));
            adIdItem.put("duration", item.getDuration());
            adIdItem.put("adfrom", item.getAdFrom());
            adIdItem.put("dailyfreq", item.getDailyFreq());
            adIdItem.put("totalfreq", item.getTotalFreq());
            adIdItem.put("freqtype", item.getFreqType());
            adIdItem.put("adsign", item.getAdSign());
            adIdArray.put(adIdItem);
        }

        // Only its position, result URL and ad key are used, for the whole batch.
        TransmitRequest representative = transmitRequests.get(0);
        // retryCount is never reset. After one failure (count 1) uploads still go out; after two
        // failures on this instance (count 2), every later call returns here.
        if (this.retryCount > 1) {
            return;
        }

        final Integer refreshPosition = representative.getAdPosition();

        Request2 request = requestFactory.create(ApiUrls.getTransmitResultUrl(representative.getResultUrl()), new DeleteResponse(), Dispatchers.direct);
        request.setRetryOnFailure(true);
        request.setForceRefresh(true);
        //携带校验信息
        request.addParameter("advalidate", AdCrypto.encrypt(representative.getAdKey()));
        //附带的广告ID列表
        request.addJsonArrayParameter("adids", adIdArray);
        //递交到后台
        request.usePost();

        request.listenerOf(Dispatchers.direct);

        request.setListener(new ResponseListener<DeleteResponse>() {
            @Override
            public void onSuccess(@NonNull DeleteResponse response) throws Throwable {
                // The listener hears of success before the suspicious check, so it fires even when
                // the records are then kept.
                if (uploadListener != null) {
                    uploadListener.onSuccess();
                }
                try {
                    // A suspicious response is only logged; records and ads stay in the cache and
                    // nothing is refetched.
                    if (response.isSuspicious(false)) {
                        ClickIdProvider.log("when suspicious!");
                        return;
                    }

                    getTag();
                    response.getMsg();
                    //若上传成功，清空相关的曝光记录
                    saveRequests(transmitRequests);
                    // Exceptions from the deletes or the refetch are caught below and only
                    // printed, so the success already reported stands.
                    adCache.deleteByIds(response.getDeleteIds());

                    //重新获取该广告版位的广告信息
                    new AdLoader().fetchAdInfo(refreshPosition);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMsg, @Nullable Throwable throwable) throws Throwable {
                if (uploadListener != null) {
                    uploadListener.onFailure();
                }
                // Counts toward the limit checked before sending. The placement is refetched on
                // failure too.
                retryCount++;
                //重新获取该广告版位的广告信息
                new AdLoader().fetchAdInfo(refreshPosition);
            }
        });

        request.execute();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * One listener only: setting it again replaces the old one, and null removes it.
     */
    public void setListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }
}
