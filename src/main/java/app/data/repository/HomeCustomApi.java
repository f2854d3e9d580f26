/*
 * Declares a home channel tab's data calls as Observables, each keyed by a MainTabEntity. Row
 * lists come through two methods with identical signatures, and paged detail data is fetched by
 * page size, sort type and sub-page.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import io.reactivex.Observable;

import java.util.List;

public interface HomeCustomApi {
    //频道行列表数据
    Observable<List<HomeRowEntity>> getTabRows(MainTabEntity entity);
    //频道行列表数据
    Observable<List<HomeRowEntity>> getTabRowsAlt(MainTabEntity entity);
    /**
     * 获取详情列表数据
     */
    Observable<HomeCustomDataEntity> getCustomData(MainTabEntity entity, int pageSize, String sortType, String subPage);
}
