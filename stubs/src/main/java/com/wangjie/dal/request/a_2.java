/*
 * Stand-in for wangjie's XRequest library (com.wangjie.dal.request), which no registry serves:
 * the global settings of the requests: the interceptors every request passes through, in the order
 * they are added, and the debug flag. Obfuscated names kept as the callers use them.
 */
package com.wangjie.dal.request;

import com.wangjie.dal.request.a.a.b;
import com.wangjie.dal.request.a.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final List<b> requestInterceptors = new CopyOnWriteArrayList<>();
    public final List<com.wangjie.dal.request.a.a.a_2> originResponseInterceptors = new CopyOnWriteArrayList<>();
    public final List<c> responseInterceptors = new CopyOnWriteArrayList<>();
    public boolean debug;

    /** The settings. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Adds a request interceptor. */
    public a_2 a(b interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    /** Adds an interceptor of the raw response bytes. */
    public a_2 a(com.wangjie.dal.request.a.a.a_2 interceptor) {
        originResponseInterceptors.add(interceptor);
        return this;
    }

    /** Adds an interceptor of the parsed response. */
    public a_2 a(c interceptor) {
        responseInterceptors.add(interceptor);
        return this;
    }

    /** Debug flag. */
    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }
}
