/*
 * Wraps a single CollectInfoEntity in a Serializable holder that can be read, replaced through the
 * setter, and printed through toString.
 */
package com.wellavex.provider.bll.interactor.comb;

import com.wellavex.provider.dal.net.http.entity.CollectInfoEntity;

import java.io.Serializable;

//合成类
public class CollectInfoComb implements Serializable{
    private CollectInfoEntity data;

    /**
     * Keeps the argument as given; null is accepted and prints as data=null.
     */
    public CollectInfoComb(CollectInfoEntity data) {
        this.data = data;
    }

    public CollectInfoEntity getData() {
        return data;
    }

    public void setData(CollectInfoEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CollectInfoComb{" +
                "data=" + data +
                '}';
    }
}
