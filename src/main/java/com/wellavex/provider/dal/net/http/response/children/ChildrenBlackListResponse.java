/*
 * Response wrapper that carries a children-area blacklist entity on top of the BaseHttpResponse
 * fields.
 */
package com.wellavex.provider.dal.net.http.response.children;

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackList;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/**
 * @Description 儿童专区-黑名单
 */
public class ChildrenBlackListResponse extends BaseHttpResponse {
    /**
     * Starts as null and stays so until setData or a direct assignment fills it.
     */
    public ChildrenBlackList data;

    public ChildrenBlackList getData() {
        return data;
    }

    public void setData(ChildrenBlackList data) {
        this.data = data;
    }
}
