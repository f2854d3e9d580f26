/*
 * Serializable title and picture pair; either field may be null.
 */
package com.wellavex.provider.dal.net.http.entity.play

import java.io.Serializable

data class AdverConfigInfo (
    val title: String?,
    val pic: String?
) : Serializable
