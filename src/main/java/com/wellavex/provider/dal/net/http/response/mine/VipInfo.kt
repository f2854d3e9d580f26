/*
 * Holds a nullable type and a Vip list; Java serialization also needs every Vip serializable.
 */
package com.wellavex.provider.dal.net.http.response.mine

import java.io.Serializable

data class VipInfo(val type: String?, val list: List<Vip>) : Serializable
