package com.wellavex.provider.dal.net.http.entity.mine

import java.io.Serializable

/**
 * 小视频收藏记录的信息
 */
data class ShortVideoCollectInfo(
    val id: String,
    val rid: String,
    val title: String,
    val pic: String
) : Serializable
