/*
 * Mutable VIP item holding non-null title, category and background strings.
 */
package com.wellavex.provider.dal.net.http.response.mine

import java.io.Serializable

data class VipData(
        var title: String,
        var category:String,
        var bg: String
        ): Serializable
