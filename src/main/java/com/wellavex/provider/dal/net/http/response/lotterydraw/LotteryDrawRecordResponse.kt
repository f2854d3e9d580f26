package com.wellavex.provider.dal.net.http.response.lotterydraw

import com.wellavex.provider.dal.net.http.entity.lotterydraw.LotteryDrawRecordEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 抽奖记录请求返回body
 *
 * @property data List<LotteryDrawRecordEntity>
 */
data class LotteryDrawRecordResponse(val data: List<LotteryDrawRecordEntity>) : BaseHttpResponse()
