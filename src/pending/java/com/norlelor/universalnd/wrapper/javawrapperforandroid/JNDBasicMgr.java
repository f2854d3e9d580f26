/*
 * Forwards each of seven operations (dnsLab, exportInfo, netConnect, nsLookup, ping, thirdSpeed,
 * traceRoute) to a private native method, appending the stored nativeMgr handle as the last
 * argument and adding no logic of its own. Every operation has a form that takes a JNDBasicResult
 * and an Async form that takes a JNDBasicCallback, and both pass a JNDOperationCallback through.
 * nsLookup and ping also have overloads with an options object, which the shorter overloads
 * replace with null.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

public class JNDBasicMgr {
    /**
     * Stores the handle unchecked, and every later call forwards this value as given, zero
     * included.
     */
    public JNDBasicMgr(long nativeMgr) {
        this.nativeMgr = nativeMgr;
    }

    /**
     * dnsLab and exportInfo take no config string, only the id and the callbacks.
     */
    public void dnsLab(String id, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeDnsLab(id, result, operationCallback, nativeMgr);
    }

    /**
     * Same arguments as dnsLab except that a JNDBasicCallback replaces the JNDBasicResult; the
     * same pattern holds for every Async method here.
     */
    public void dnsLabAsync(String id, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeDnsLabAsync(id, callback, operationCallback, nativeMgr);
    }

    public void exportInfo(String id, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeExportInfo(id, result, operationCallback, nativeMgr);
    }

    public void exportInfoAsync(String id, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeExportInfoAsync(id, callback, operationCallback, nativeMgr);
    }

    /**
     * config is a plain String passed through untouched, with no parsing or checking on the Java
     * side.
     */
    public void netConnect(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeNetConnect(id, config, result, operationCallback, nativeMgr);
    }

    public void netConnectAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeNetConnectAsync(id, config, callback, operationCallback, nativeMgr);
    }

    /**
     * Short form, equivalent to the five-argument nsLookup below with jndNslookupConfig set to
     * null.
     */
    public void nsLookup(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeNsLookup(id, config, null, result, operationCallback, nativeMgr);
    }

    public void nsLookupAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeNsLookupAsync(id, config, null, callback, operationCallback, nativeMgr);
    }

    /**
     * Short form, equivalent to the five-argument ping below with jndPingConfig set to null.
     */
    public void ping(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativePing(id, config, null, result, operationCallback, nativeMgr);
    }

    public void pingAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativePingAsync(id, config, null, callback, operationCallback, nativeMgr);
    }

    /**
     * config reaches the native parameter named host, and the same holds for traceRoute.
     */
    public void thirdSpeed(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeThirdSpeed(id, config, result, operationCallback, nativeMgr);
    }

    public void thirdSpeedAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeThirdSpeedAsync(id, config, callback, operationCallback, nativeMgr);
    }

    public void traceRoute(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeTraceRoute(id, config, result, operationCallback, nativeMgr);
    }

    public void traceRouteAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeTraceRouteAsync(id, config, callback, operationCallback, nativeMgr);
    }

    /**
     * Full form: the JNDNslookupConfig, null included, reaches nativeNsLookup unchanged, so
     * callers may pass null directly instead of using the short form.
     */
    public void nsLookup(String id, String config, JNDNslookupConfig jndNslookupConfig, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativeNsLookup(id, config, jndNslookupConfig, result, operationCallback, nativeMgr);
    }

    public void nsLookupAsync(String id, String config, JNDNslookupConfig jndNslookupConfig, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativeNsLookupAsync(id, config, jndNslookupConfig, callback, operationCallback, nativeMgr);
    }

    /**
     * Full form: the JNDPingConfig goes through unchanged, and a null here matches the
     * four-argument ping.
     */
    public void ping(String id, String config, JNDPingConfig jndPingConfig, JNDBasicResult result, JNDOperationCallback operationCallback) {
        nativePing(id, config, jndPingConfig, result, operationCallback, nativeMgr);
    }

    public void pingAsync(String id, String config, JNDPingConfig jndPingConfig, JNDBasicCallback callback, JNDOperationCallback operationCallback) {
        nativePingAsync(id, config, jndPingConfig, callback, operationCallback, nativeMgr);
    }

    /**
     * Private natives, one for each public method name, with no two sharing a name, so none is
     * overloaded; the public methods above are their only callers.
     */
    private native void nativeDnsLab(String id, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeDnsLabAsync(String id, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeExportInfo(String id, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeExportInfoAsync(String id, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeNetConnect(String id, String config, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeNetConnectAsync(String id, String config, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeNsLookup(String id, String config, JNDNslookupConfig jndNslookupConfig, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeNsLookupAsync(String id, String config, JNDNslookupConfig jndNslookupConfig, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativePing(String id, String config, JNDPingConfig jndPingConfig, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativePingAsync(String id, String config, JNDPingConfig jndPingConfig, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeThirdSpeed(String id, String host, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeThirdSpeedAsync(String id, String host, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeTraceRoute(String id, String host, JNDBasicResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void nativeTraceRouteAsync(String id, String host, JNDBasicCallback callback, JNDOperationCallback operationCallback, long nativeMgr);

    /**
     * Public and non-final; each wrapper reads it at call time, so reassigning it redirects every
     * later call on this object.
     */
    public long nativeMgr;
}
