/*
 * Main-thread callback for an external ad request, which receives either a ready placement
 * (possibly null) or an error.
 */
package app.ad.callback2;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.ad.model.AdPlacement;

public interface ExternalAdListener {

    @MainThread
    void onAdReady(@Nullable AdPlacement advertisement);

    @MainThread
    void onAdError(Throwable t);
}
