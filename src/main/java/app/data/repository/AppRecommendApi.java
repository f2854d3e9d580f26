/*
 * Declares two app-recommendation calls as Observables: the detail of one app by its id, and a
 * Boolean check on whether an app, given by package name and id, may be recommended.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import io.reactivex.Observable;

public interface AppRecommendApi {

    /**
     * 获取app推荐详情
     */
    Observable<AppRecommendDetailComb> getRecommendDetail(String appId);


    /**
     * 检测app是否可以推荐
     */
    Observable<Boolean> checkRecommend(String pkgName,String appId);
}
