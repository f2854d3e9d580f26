/*
 * Record screen contract: a PlayerHost that displays a nullable list of lottery draw records.
 */
package app.lottery.record

import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import app.mvp.view.PlayerHost

interface LotteryDrawRecordView : PlayerHost {

    fun showRecords(records: List<LotteryDrawRecordEntity?>?)
}
