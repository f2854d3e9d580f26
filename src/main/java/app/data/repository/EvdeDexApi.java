package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import io.reactivex.Observable;

/**
 * checkEvdeDex needs the user id as well as the packageId.
 */
public interface EvdeDexApi {
    /**
     * 会员购买页面
     */
    Observable<EvdeDexEntity> getEvdeDex(String packageId);

    /**
     * 检查会员购买
     */
    Observable<Boolean> checkEvdeDex(String userId, String packageId);
}
