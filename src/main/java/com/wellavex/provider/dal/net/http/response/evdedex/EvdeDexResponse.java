/*
 * Adds one EvdeDexEntity payload, held in the public field data, to what BaseHttpResponse
 * provides, with accessors and a toString.
 */
package com.wellavex.provider.dal.net.http.response.evdedex;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class EvdeDexResponse extends BaseHttpResponse {

    public EvdeDexEntity data;

    /**
     * The getter and setter are named for a member entity, but both read and write the field data.
     */
    public EvdeDexEntity getMemberEntity() {
        return data;
    }

    public void setMemberEntity(EvdeDexEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EvdeDexResponse{" +
                "data=" + data +
                '}';
    }
}
