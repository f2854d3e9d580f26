/*
 * Holds one channel and its program schedule, and only isPlaying can change after construction.
 */
package com.wellavex.provider.dal.net.http.entity.pptv

import java.io.Serializable

data class ChannelDataEntity(
    val title: String,
    val channel_id: String,
    val programlist: List<ProgramListEntity>,
    var isPlaying: Boolean
) : Serializable
