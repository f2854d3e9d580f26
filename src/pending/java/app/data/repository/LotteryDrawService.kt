package app.data.repository

import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import g.a.l_2

/**
 * 抽奖仓库接口。
 */
interface LotteryDrawService {
    /** 加载抽奖记录 */
    fun loadLotteryDrawRecords(): l_2<List<LotteryDrawRecordEntity>>
}
