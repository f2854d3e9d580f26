/*
 * Response wrapper that carries an Ability entity on top of the BaseHttpResponse fields.
 */
package com.wellavex.provider.dal.net.http.response.dblauncher;

import com.wellavex.provider.dal.net.http.entity.dblauncher.Ability;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class DBLauncherResponse extends BaseHttpResponse {

    /**
     * Null until set; being public, it can also be assigned directly.
     */
    public Ability data;

    public Ability getData() {
        return data;
    }

    public void setData(Ability data) {
        this.data = data;
    }
}
