package com.melsanix.common.networklibrary.security;

/**
 * The SDK's encoded app secrets, as the tree's code passes them to JniManager.sdk_g_c_s (which
 * decodes them in its native part): getKey() the play-service secret that com/melsanix/common's
 * older NetWorkManager uses, getChanelKey() the channel secret that getConfig signs with.
 */
public class JNIKey {

    public static String getKey() {
        return "6pxgIPDlFGgNBjjqTKTwASzsGWDuSCRwYv1dToIqFPPiLIPfDhK4HdPaDKvqZfnm";
    }

    public static String getChanelKey() {
        return "ViBFAnJDYblOovvTHMMfVIsbLGLjUDLoGe7oYnLdZSTqMREnRdC9LeMaQSeqUoae";
    }
}
