package com.dalsaria.zenith.library.provider.support.exception;

import java.io.IOException;

public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    /** Whether throwable, or one of its causes, is an I/O failure of the connection. */
    public static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
        }
        return false;
    }
}
