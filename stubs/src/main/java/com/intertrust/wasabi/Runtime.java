package com.intertrust.wasabi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Intertrust Wasabi DRM client (a native library no registry serves), with the
 * members xplayer's WasUtil calls under its build's obfuscated names. It does nothing more than
 * that code needs: no licence is ever held, a token is taken and kept, and the playlist proxy
 * hands an address back as it is (it can decrypt nothing).
 */
public class Runtime {
    public enum Property {
        ROOTED_OK
    }

    private static final Map<Property, Object> PROPERTIES = new HashMap<>();
    private static String storagePath;
    private static boolean personalized;
    private static String token;

    /** setProperty. */
    public static void a(Property property, Object value) {
        PROPERTIES.put(property, value);
    }

    /** initialize, with the client's storage directory. */
    public static void a(String path) {
        storagePath = path;
    }

    /** isPersonalized. */
    public static boolean a() {
        return personalized;
    }

    /** personalize. */
    public static void b() throws ErrorCodeException {
        if (storagePath == null) {
            throw new ErrorCodeException("not initialized");
        }
        personalized = true;
    }

    /** processServiceToken: the token is kept. */
    public static void c(String serviceToken) throws ErrorCodeException {
        token = serviceToken;
    }

    /** checkLicense of a content: no licence is ever held here. */
    public static void d(String contentId) throws ErrorCodeException {
        throw new ErrorCodeException("no licence for " + contentId);
    }
}
