package com.wellavex.provider.dal.net.http.response.home

import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 首页自定义信息请求返回body
 *
 * @property data HomeCustomPageInfoEntity
 */
data class HomeCustomPageInfoResponse(val data: HomeCustomPageInfoEntity) : BaseHttpResponse()
