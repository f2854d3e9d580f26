/*
 * Pairs a type string with a list of MainExitInfoEntity; data-class equality compares both fields.
 */
package com.wellavex.provider.dal.net.http.entity.exit

import java.io.Serializable

data class MainExitListEntity(
        val type: String,
        val list: List<MainExitInfoEntity>) : Serializable
