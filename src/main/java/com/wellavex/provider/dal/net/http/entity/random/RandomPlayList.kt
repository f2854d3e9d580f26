package com.wellavex.provider.dal.net.http.entity.random

import java.io.Serializable

/**
 * 播放合集实体类
 */
data class RandomPlayList(
    val list:MutableList<RandomMenuEntity>
):Serializable
