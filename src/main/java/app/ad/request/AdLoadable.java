/*
 * Contract for loading one ad for a position through an asynchronous callback, and for reporting
 * an ad's exposure or click.
 */
package app.ad.request;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.threadpool.AbstractCallback;
import app.ad.view3.AdEntry;
import app.ad.model.AdPlacement;

public interface AdLoadable {

    void loadAd(AdPosition position, @NonNull AbstractCallback<AdPlacement> callback);

    /**
     * isClick true reports a click and false an exposure.
     */
    void reportAdEvent(AdEntry holder, boolean isClick);
}
