package app.data.repository

import com.wellavex.provider.dal.net.http.entity.mine.MineAwardInfoEntity
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponCountEntity
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponData
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponUseEntity
import io.reactivex.Observable

/**
 * 我的中心优惠券仓库接口。
 */
interface MineCouponService {
    /** 加载优惠券数量 */
    fun loadCouponCount(): Observable<MineCouponCountEntity>

    /** 加载优惠券数据 */
    fun loadCouponData(couponId: String): Observable<MineCouponData>

    /**
     * 使用优惠券。
     *
     * @return 优惠券使用数据
     */
    fun useCoupon(pingbackIn: String, couponId: String): Observable<MineCouponUseEntity>

    /**
     * 加载奖励信息。
     *
     * @return 奖励信息列表
     */
    fun loadAwardInfos(couponId: String, mikuId: String): Observable<List<MineAwardInfoEntity>>
}
