package com.wellavex.provider.support.router;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class RouterInfo implements Serializable {

    public String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
