/*
 * Unwraps the data entity from an app recommendation detail response and holds it as a
 * serializable value, which the setter can replace afterwards.
 */
package com.wellavex.provider.bll.interactor.comb.apprecommenddetail;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.wellavex.provider.dal.net.http.response.apprecommenddetail.AppRecommendDetailResponse;

import java.io.Serializable;

public class AppRecommendDetailComb implements Serializable {

    public AppRecommendEntity appRecommendEntity;

    /**
     * Only getData is read from the response, which must not be null; whatever it returns,
     * including null, is stored as is.
     */
    public AppRecommendDetailComb(AppRecommendDetailResponse appRecommendDetailResponse) {
        appRecommendEntity = appRecommendDetailResponse.getData();
    }

    public AppRecommendEntity getAppRecommendEntity() {
        return appRecommendEntity;
    }

    public void setAppRecommendEntity(AppRecommendEntity appRecommendEntity) {
        this.appRecommendEntity = appRecommendEntity;
    }
}
