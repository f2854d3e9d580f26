/*
 * Serializable record of a title, content text and code, all non-null strings.
 */
package com.wellavex.provider.dal.net.http.entity.mobile_enter

import java.io.Serializable

data class MobileEnterInfoEntity(
    val title: String,
    val content: String,
    val code: String
) :
    Serializable
