/*
 * Event sink for one ad view's lifecycle: loading, successful bind, messages, errors, and back and
 * confirm presses.
 */
package app.ad.view2;

import app.ad.model.AdPlacement;
import app.ad.view3.AdEntry;

public interface ViewCallback<V, R extends AdEntry<? extends AdPlacement>> {

  void onLoading();

  void onSuccess(V view, R adEntry);

  void onMessage(String message);

  void onError(Throwable t);

  void onBack();

  void onConfirm();
}
