package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import g.a.l_2;

/**
 * checkEvdeDex needs the user id as well as the packageId.
 */
public interface EvdeDexApi {
    /**
     * 会员购买页面
     */
    l_2<EvdeDexEntity> getEvdeDex(String packageId);

    /**
     * 检查会员购买
     */
    l_2<Boolean> checkEvdeDex(String userId, String packageId);
}
