/*
 * Serializable data class carrying four strings: key id, key secret, security token and
 * expiration.
 */
package com.wellavex.provider.dal.net.http.response.upload

import java.io.Serializable

data class AliOSS(
    val AccessKeyId: String,
    val AccessKeySecret: String,
    val SecurityToken: String,
    val Expiration: String
) : Serializable
