/*
 * Holds one scheduled program of a channel, with times and durations kept as strings that must be
 * parsed before any arithmetic.
 */
package com.wellavex.provider.dal.net.http.entity.pptv

import java.io.Serializable

data class ProgramListEntity(
    val begin_time: String,
    val duration_minute: String,
    val duration_second: String,
    val end_time: String,
    val program_id: String,
    val title: String
) : Serializable
