package com.wellavex.provider.dal.net.http.entity.mine

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 小视频收藏记录的信息
 */
data class ShortVideoCollectData(
    val list: List<ShortVideoCollectInfo>?
) : BaseHttpResponse()
