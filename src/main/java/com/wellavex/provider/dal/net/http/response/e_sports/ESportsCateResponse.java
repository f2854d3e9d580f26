/*
 * Response wrapper that carries a list of e-sports category entities on top of BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.e_sports;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class ESportsCateResponse extends BaseHttpResponse {

    public List<CateListEntity> data;

    /**
     * Hands back the stored list reference, so edits made through it change this response.
     */
    public List<CateListEntity> getData() {
        return data;
    }

    public void setData(List<CateListEntity> data) {
        this.data = data;
    }
}
