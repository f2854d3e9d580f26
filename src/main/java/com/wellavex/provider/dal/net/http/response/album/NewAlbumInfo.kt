/*
 * Describes one nested album item with a required JumpConfig and a mutable isPlaying flag.
 */
package com.wellavex.provider.dal.net.http.response.album

import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import java.io.Serializable

data class NewAlbumInfo(
        val aid: String,
        val cid: String,
        val pic: String,
        val vip: String,
        var isPlaying: Boolean = false,
        val desc: String? = "1",
        val jumpConfig: JumpConfig
) : Serializable
