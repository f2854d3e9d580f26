package app.data.repository

import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.fitness.UserTrainingRecord
import io.reactivex.Observable

/**
 * 训练数据仓库接口。
 *
 * 管理用户训练相关数据：
 * - 加载用户训练记录
 * - 加载训练数据
 */
interface TrainingService {
    /** 加载训练记录 */
    fun loadTrainingRecord(id: String): Observable<UserTrainingRecord>

    /** 加载训练数据 */
    fun loadTrainingInfo(id: String): Observable<TrainingInfo>
}
