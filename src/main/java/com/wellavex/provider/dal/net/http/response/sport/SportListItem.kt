/*
 * One sport listing row whose five fields, channel_id included, are all plain strings, and which
 * is Serializable like its parents.
 */
package com.wellavex.provider.dal.net.http.response.sport

import java.io.Serializable

data class SportListItem(
    val chName: String,
    val startime: String,
    val title: String,
    val statustxt: String,
    val channel_id: String
) : Serializable
