/*
 * Adds a Bundle's entries to a URL as query parameters.
 */
package sdk.request.model;

import android.net.Uri;
import android.os.Bundle;

public class UrlUtils {
    public static Uri appendParams(Uri uri, Bundle bundle) {
        if (bundle != null && !bundle.isEmpty()) {
            Uri.Builder uriBuilder = uri.buildUpon();
            for (String key : bundle.keySet()) {
                String value = String.valueOf(bundle.get(key));
                uriBuilder.appendQueryParameter(key, value);
            }
            uri = uriBuilder.build();
        }
        return uri;
    }

    public static String appendParamsToUrl(String url, Bundle bundle) {
        Uri uri = appendParams(Uri.parse(url), bundle);
        if (uri != null) {
            url = uri.toString();
        } else {
            url = null;
        }
        return url;
    }
}
