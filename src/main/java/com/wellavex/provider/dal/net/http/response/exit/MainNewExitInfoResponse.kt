package com.wellavex.provider.dal.net.http.response.exit

import com.wellavex.provider.dal.net.http.entity.exit.MainExitListEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 退出信息请求返回body
 *
 * @property data MainExitListEntity
 */
data class MainNewExitInfoResponse(val data: MainExitListEntity) : BaseHttpResponse()
