/*
 * Holds the app download details carried in a short video item's extra.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AdExtraEntity implements Serializable{
    public AppDownloadEntity app;

    public AppDownloadEntity getApp() {
        return app;
    }
}
