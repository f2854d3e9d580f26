/*
 * Receives the outcome of an ad load: the built entry on the main thread, or an error that may
 * arrive on any thread.
 */
package app.ad.load;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import app.ad.model.AdPlacement;
import app.ad.view3.AdEntry;

public interface AdLoadListener<T extends AdPlacement, M extends AdEntry<T>> {

  @MainThread
  void onLoaded(M ad);

  @AnyThread
  void onError(Throwable error);
}
