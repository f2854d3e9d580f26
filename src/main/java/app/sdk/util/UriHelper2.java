package app.sdk.util;

import android.content.ContentResolver;
import android.net.Uri;

/** What kind of place a uri points at. */
public final class UriHelper2 {

    /** A file, content, asset or resource uri, or a bare path: nothing to fetch over the network. */
    public static boolean isLocal(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return scheme == null || "file".equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme) || "asset".equals(scheme);
    }
}
