package app.data.repository

import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord
import g.a.l_2

/**
 * 训练数据仓库接口。
 *
 * 管理用户训练相关数据：
 * - 加载用户训练记录
 * - 加载训练数据
 */
interface TrainingService {
    /** 加载训练记录 */
    fun loadTrainingRecord(id: String): l_2<UserTrainingRecord>

    /** 加载训练数据 */
    fun loadTrainingInfo(id: String): l_2<TrainingInfo>
}
