/*
 * Stand-in for wangjie's XRequest library (com.wangjie.dal.request), which no registry serves:
 * the global settings of the requests: the interceptors every request passes through, in the order
 * they are added (one of each class: adding another of a class already there replaces it, so a
 * set-up that runs again does not intercept twice), and the debug flag. Obfuscated names kept as the callers use them.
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

    private static <T> void put(List<T> list, T interceptor) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass() == interceptor.getClass()) {
                list.set(i, interceptor);
                return;
            }
        }
        list.add(interceptor);
    }

    /** Adds a request interceptor. */
    public a_2 a(b interceptor) {
        put(requestInterceptors, interceptor);
        return this;
    }

    /** Adds an interceptor of the raw response bytes. */
    public a_2 a(com.wangjie.dal.request.a.a.a_2 interceptor) {
        put(originResponseInterceptors, interceptor);
        return this;
    }

    /** Adds an interceptor of the parsed response. */
    public a_2 a(c interceptor) {
        put(responseInterceptors, interceptor);
        return this;
    }

    /** Debug flag. */
    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }
}
