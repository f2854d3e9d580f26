package app.data.repository

import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import io.reactivex.Observable

/**
 * 抽奖仓库接口。
 */
interface LotteryDrawService {
    /** 加载抽奖记录 */
    fun loadLotteryDrawRecords(): Observable<List<LotteryDrawRecordEntity>>
}
