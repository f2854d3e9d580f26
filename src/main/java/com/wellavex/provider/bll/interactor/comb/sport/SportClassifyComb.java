/*
 * Immutable pairing of a row id with a SportClassifyEntity; both final fields are set once in the
 * constructor, and either may be null since nothing checks them.
 */
package com.wellavex.provider.bll.interactor.comb.sport;

import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;

import java.io.Serializable;

public class SportClassifyComb implements Serializable {

    public final String rowId;
    public final SportClassifyEntity classifyEntity;

    public SportClassifyComb(String rowId, SportClassifyEntity classifyEntity) {
        this.rowId = rowId;
        this.classifyEntity = classifyEntity;
    }

    public SportClassifyEntity getClassifyEntity() {
        return classifyEntity;
    }

    public String getRowId() {
        return rowId;
    }
}
