/*
 * Describes one album entry; its nested item list may be null, and isPlaying is mutable,
 * defaulting to false.
 */
package com.wellavex.provider.dal.net.http.response.album

import java.io.Serializable

data class NewAlbumDetail(
        val aid: String,
        val title: String,
        val pic: String,
        val vip: String,
        var isPlaying: Boolean = false,
        val list:List<NewAlbumInfo>?
) : Serializable
