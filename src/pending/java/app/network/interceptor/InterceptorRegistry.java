/*
 * Lazily built holder of the request interceptors, keyed by class name, with one SignInterceptor
 * and one AidInterceptor.
 */
package app.network.interceptor;

import java.util.HashMap;

import sdk.request.RequestInterceptor;

public class InterceptorRegistry {

    public static InterceptorRegistry instance;

    public HashMap<String, RequestInterceptor> interceptors;

    public InterceptorRegistry() {
        interceptors = new HashMap<>();
        interceptors.put(SignInterceptor.class.getName(), new SignInterceptor());
        interceptors.put(AidInterceptor.class.getName(), new AidInterceptor());
    }

    public static InterceptorRegistry getInstance() {
        if (instance == null) {
            instance = new InterceptorRegistry();
        }
        return instance;
    }

    public HashMap<String, RequestInterceptor> getInterceptors() {
        // Returns the live map, so changes made by one caller affect every later caller; HashMap
        // iteration order is not the insertion order.
        return interceptors == null ? new HashMap<>() : interceptors;
    }
}
