package com.wellavex.provider.dal.net.http.response.home

import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 首页自定义请求返回body
 *
 * @property data HomeCustomDataEntity
 */
data class HomeCustomDataResponse(val data: HomeCustomDataEntity) : BaseHttpResponse()
