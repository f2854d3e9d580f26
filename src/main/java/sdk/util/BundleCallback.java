/*
 * Callback that receives one Bundle through onResult.
 */
package sdk.util;

import android.os.Bundle;

public interface BundleCallback {
  void onResult(Bundle bundle);
}
