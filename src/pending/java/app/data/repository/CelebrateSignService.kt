package app.data.repository

import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import g.a.l_2

/**
 * 签到仓库接口。
 *
 * 提供签到查询和提交功能：
 * - 获取签到数据
 * - 提交签到
 */
interface CelebrateSignService {
    /**
     * 查询用户签到数据。
     *
     * @return l_2<CelebrateSignDataEntity> — 签到数据实体
     */
    fun loadCelebrateSignData(): l_2<CelebrateSignDataEntity>

    /**
     * 提交签到数据。
     *
     * @return l_2<CelebrateSignResultEntity> — 签到结果实体
     */
    fun submitCelebrateSign(): l_2<CelebrateSignResultEntity>
}
