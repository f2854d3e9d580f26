/*
 * Holds one device's capability flags for the H265, 4K and rate options, each typed as String, and
 * is Serializable.
 */
package com.wellavex.provider.dal.net.http.response

import java.io.Serializable

data class MainIqyDeviceSupportEntity(
        val is_support:String,
        val isSupportH265:String,
        val isSupport4K265:String,
        val isSupport4K:String,
        val isSupportRate:String
): Serializable
