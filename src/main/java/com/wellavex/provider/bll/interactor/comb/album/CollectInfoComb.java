/*
 * Wraps a single CollectInfoEntity in a serializable holder. The constructor stores the reference
 * as given, and getData and setData read and replace it directly, as the public field also allows.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;

import java.io.Serializable;

public class CollectInfoComb implements Serializable {
    public CollectInfoEntity data;

    public CollectInfoComb(CollectInfoEntity data) {
        this.data = data;
    }

    public CollectInfoEntity getData() {
        return this.data;
    }

    public void setData(CollectInfoEntity data) {
        this.data = data;
    }

    public String toString() {
        return "CollectInfoComb{data=" + this.data + '}';
    }
}
