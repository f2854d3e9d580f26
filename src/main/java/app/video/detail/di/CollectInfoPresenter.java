/*
 * Requests collect info for one video through ApiRequests.postCollectInfo, passing on only vid and
 * type, and hands a non-null response to a CollectInfoListener. The listener is held through a
 * WeakReference, so a pending request does not keep the view reachable. Failure callbacks and raw
 * string responses are received but do nothing.
 */
package app.video.detail.di;

import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;
import app.video.detail.CollectInfoListener;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class CollectInfoPresenter {
    /**
     * Weak, so get() returns null once the listener has been collected.
     */
    public final WeakReference<CollectInfoListener> viewRef;

    public CollectInfoPresenter(CollectInfoListener view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadCollectInfo(Object cid, String vid, String type) {
        ApiRequests.postCollectInfo(vid, type, new HttpCallback<CollectInfoResponse>() {
            @Override
            public void onSuccess(CollectInfoResponse collectInfoResponse) {
                CollectInfoListener view = getViewRef().get();
                // Delivery is skipped when the listener is gone or the response body is null.
                if(view != null && collectInfoResponse != null) {
                    view.onCollectInfo(collectInfoResponse);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    private WeakReference<CollectInfoListener> getViewRef() {
        return viewRef;
    }
}
