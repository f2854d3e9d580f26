/*
 * Filters the recommended-video list before display. Exactly three items are shown as they are.
 * More than three are cut to the first three. A null result, a null or empty list, or fewer than
 * three items stops the service.
 */
package com.tv.wellavex.service;

import com.dalsaria.sdk.net.callback.ResultCallback;
import com.tv.wellavex.bean.BootRecommendedData;

import java.util.ArrayList;
import java.util.List;

final class RecommendedDataCallback extends ResultCallback {
    private BootRecommendedService service;

    RecommendedDataCallback (BootRecommendedService bootRecommendedService) { this.service = bootRecommendedService; }

    @Override
    public final void onSuccess(Object result) {
        BootRecommendedData data = (BootRecommendedData)result;

        if (data != null) {
            List items = data.getItem();
            if (items != null && !items.isEmpty()) {
                if (items.size() == 3) {
                    service.showRecommendations(items);
                    return;
                }

                // This is reached only when the size is not 3, so passing the check means more
                // than three. For example, five items keep indices 0, 1 and 2.
                if (items.size() >= 3) {
                    if (items.size() > 3) {
                        // 只保留前三条
                        List firstItems = new ArrayList();

                        // The loop walks the whole list but copies only indices below 3.
                        for(int index = 0; index < items.size(); ++index) {
                            if (index < 3) {
                                firstItems.add(items.get(index));
                            }
                        }

                        service.showRecommendations(firstItems);
                    }
                    return;
                }
            }

            // One or two items end here, as does an empty or null list, and the service stops
            // without showing anything.
            this.service.stopRecommendService();
        } else {
            this.service.stopRecommendService();
        }

    }

    /**
     * Errors and failures do nothing here, so this callback does not stop the service on them.
     */
    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onFailure(String message) {
    }
}
