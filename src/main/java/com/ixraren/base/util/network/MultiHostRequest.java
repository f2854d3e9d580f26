/*
 * Builds an OkHttp GET or POST request whose host may list fallbacks separated by '|', and lets
 * the caller switch the request to the next host in turn.
 */
package com.ixraren.base.util.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MultiHostRequest {
    public static final int GET = 1001;
    public static final int POST = 1002;

    private Request mRequest;

    private List<String> mBackHosts;

    public MultiHostRequest(String url, int method, RequestBody body) {
        Request.Builder builder = new Request.Builder();
        if (GET == method) {
            builder.get();
        } else if (POST == method) {
            builder.post(body);
        }

        mRequest = builder.url(url).build();

        String hosts = mRequest.url().host();
        // For host "a|b" the list becomes a, b, and next() immediately applies a, leaving b as the
        // only fallback.
        if (hosts != null && hosts.contains("|")) {
            mBackHosts = new ArrayList<String>(Arrays.asList(hosts.split("\\|")));
            next();
        }
    }

    public Request getRequest() {
        return mRequest;
    }

    public boolean hasNext() {
        return (mBackHosts != null && mBackHosts.size() > 0);
    }

    /**
     * Call only when hasNext() is true, since remove(0) throws otherwise.
     */
    public void next() {
        String host = mBackHosts.remove(0);
        HttpUrl httpUrl = mRequest.url().newBuilder().host(host).build();
        mRequest = mRequest.newBuilder().url(httpUrl).build();
    }

    public HttpUrl url() {
        return mRequest.url();
    }
}
