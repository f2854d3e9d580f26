package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.apprecommenddetail.AppRecommendDetailComb;
import g.a.l_2;

/**
 * checkRecommend needs both the package name and the app id.
 */
public interface AppRecommendApi {

    /**
     * 获取app推荐详情
     */
    l_2<AppRecommendDetailComb> getRecommendDetail(String appId);


    /**
     * 检测app是否可以推荐
     */
    l_2<Boolean> checkRecommend(String pkgName,String appId);
}
