package com.wellavex.provider.dal.net.http.response.mine

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 我的VIP请求返回body
 *
 * @property data VipInfo
 */
data class MineVipInfoResponse(val data: VipInfo) : BaseHttpResponse()
