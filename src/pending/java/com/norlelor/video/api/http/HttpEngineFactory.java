/*
 * Hands out HTTP engines: either one shared engine for the TVApi group or a fresh engine on each
 * call.
 */
package com.norlelor.video.api.http;

public class HttpEngineFactory {
    /**
     * Built once when the class loads; defaultEngine returns this same instance every time.
     */
    public static final IHttpEngine tvApiEngine = new HttpEngineImpl("TVApi");

    public static IHttpEngine defaultEngine() {
        return tvApiEngine;
    }

    public static IHttpEngine newEngine(String dispatchGroup, int dispatchPriority) {
        return new HttpEngineImpl(dispatchGroup, dispatchPriority);
    }

    public static IHttpEngine newEngineDelay(String dispatchGroup, int dispatchPriority, boolean delayThread) {
        return new HttpEngineImpl(dispatchGroup, dispatchPriority, delayThread);
    }

    /**
     * Makes the same constructor call as newEngine, so both produce equivalent engines.
     */
    public static IHttpEngine newCommonEngine(String dispatchGroup, int dispatchPriority) {
        return new HttpEngineImpl(dispatchGroup, dispatchPriority);
    }
}
