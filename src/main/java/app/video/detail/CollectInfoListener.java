/*
 * Callback contract that hands one CollectInfoResponse to its implementer through onCollectInfo.
 */
package app.video.detail;

import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;

public interface CollectInfoListener {
    void onCollectInfo(CollectInfoResponse res);
}
