/*
 * Describes a playback jump target, with ids for the channel, video, episode and live program,
 * plus a start time and a play URL.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The first four ids are fixed once built and the rest can be changed; only cid, vip and
 * besTvItemType (JSON key itemType) may be null.
 */
data class JumpConfig(
    val chnId: String,
    val videoId: String,
    val episodeId: String,
    val customer: String,
    var playStartTime: Long,
    var ep_id: String,
    var isLive: Boolean,
    var liveChannelId: String,
    var liveProgramId: String,
    var play_url: String,
    var episode: String,
    var aid: String,
    var cid: String?,
    var vip: Int?,
    @SerializedName(value = "itemType")
    var besTvItemType: String?
) : Serializable
