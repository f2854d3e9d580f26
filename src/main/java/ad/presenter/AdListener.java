/*
 * Contract between ad callers and a presenter: set a listener, request ads by position, and report
 * shown or failed ads.
 */
package ad.presenter;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.callback2.ExternalAdListener;
import app.ad.view3.AdEntry;

public interface AdListener {

    void setListener(ExternalAdListener listener);
    void requestAd(AdPosition position);
    void onAdResult(AdEntry adContent, boolean keepResharing);
    void onAdError(AdEntry adContent);
}
