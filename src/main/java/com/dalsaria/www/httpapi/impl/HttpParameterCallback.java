/*
 * Hooks that receive the HttpURLConnection before and after a request.
 */
package com.dalsaria.www.httpapi.impl;

import java.net.HttpURLConnection;

public interface HttpParameterCallback {

    void proRequest(HttpURLConnection conn);//请求前

    void laterRequest(HttpURLConnection conn);//请求后
}
