package com.wellavex.provider.dal.net.http.entity.celebrate

import java.io.Serializable

/**
 *@description 签到结果bean
 */
data class CelebrateSignResultEntity(
        val status: Int,
        val msg: String,
        val signcount: Int
) : Serializable
