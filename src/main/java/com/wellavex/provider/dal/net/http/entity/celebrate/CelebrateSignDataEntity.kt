package com.wellavex.provider.dal.net.http.entity.celebrate

import java.io.Serializable

/**
 *  签到数据bean
 */
data class CelebrateSignDataEntity(
        var status: Int,
        var signcount: Int,
        val msg: String
) : Serializable
