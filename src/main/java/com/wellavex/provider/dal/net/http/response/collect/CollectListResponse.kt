package com.wellavex.provider.dal.net.http.response.collect

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 收藏列表响应
 * @param data 列表数据
 */
data class CollectListResponse(val data: CollectListEntity): BaseHttpResponse()
