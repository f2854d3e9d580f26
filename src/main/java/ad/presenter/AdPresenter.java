/*
 * Bridges ad requests to an AdLoadable: requestAd passes the position to the loader, whose
 * callback forwards a loaded placement to the listener's onAdReady or the throwable to its
 * onAdError. Result and error reports about shown ads go back to the loader's reportAdEvent,
 * flagged false and true respectively.
 */
package ad.presenter;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.callback2.ExternalAdListener;
import app.ad.view3.AdEntry;
import app.ad.model.AdPlacement;
import app.ad.request.AdLoadable;
import app.threadpool.AbstractCallback;

public class AdPresenter extends AdPresenterBase implements AdListener {

    public ExternalAdListener listener;
    public AdLoadable adLoader ;
    public AdPresenter(AdLoadable adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void setListener(ExternalAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestAd(AdPosition adPosition) {

        // The listener field is read when the callback fires, so setListener must have been called
        // by then.
        adLoader.loadAd(adPosition, new AbstractCallback<AdPlacement>() {
            @Override
            public void onSuccess(AdPlacement next) {
                listener.onAdReady(next);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onAdError(throwable);
            }
        });

    }


    @Override
    public void onAdResult(AdEntry adContent, boolean keepResharing) {
        adLoader.reportAdEvent(adContent, false);
    }

    @Override
    public void onAdError(AdEntry adContent) {
        adLoader.reportAdEvent(adContent, true);
    }
}
