package com.ixraren.base.util.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.ao;
import okhttp3.ap;
import okhttp3.aq;

public class MultiHostRequest {
    public static final int GET = 1001;
    public static final int POST = 1002;

    private ao mRequest;

    private List<String> mBackHosts;

    public MultiHostRequest(String url, int method, aq body) {
        ap builder = new ap();
        if (GET == method) {
            builder.a();
        } else if (POST == method) {
            builder.a(body);
        }

        mRequest = builder.a(url).b();

        String hosts = mRequest.a().f();
        if (hosts != null && hosts.contains("|")) {
            mBackHosts = new ArrayList<String>(Arrays.asList(hosts.split("\\|")));
            next();
        }
    }

    public ao getRequest() {
        return mRequest;
    }

    public boolean hasNext() {
        return (mBackHosts != null && mBackHosts.size() > 0);
    }

    public void next() {
        String host = mBackHosts.remove(0);
        HttpUrl httpUrl = mRequest.a().l().a(host).b();
        mRequest = mRequest.f().a(httpUrl).b();
    }

    public HttpUrl url() {
        return mRequest.a();
    }
}
