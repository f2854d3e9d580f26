package com.wellavex.provider.dal.net.http.response.app

import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 物料配置结果
 */
data class AdverConfigResponse(val adverConfig: AdverConfigInfo): BaseHttpResponse()
