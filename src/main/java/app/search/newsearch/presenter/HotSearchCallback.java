/*
 * Callback that receives one loaded hot-search response entity.
 */
package app.search.newsearch.presenter;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;

public interface HotSearchCallback {
    void onHotSearchLoaded(HotSearchEntity response);
}
