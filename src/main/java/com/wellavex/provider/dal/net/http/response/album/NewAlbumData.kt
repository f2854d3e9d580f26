/*
 * Holds an album payload: one background image string plus its album entries.
 */
package com.wellavex.provider.dal.net.http.response.album

import java.io.Serializable

data class NewAlbumData(
        val bgimg: String,
        val filmlist:List<NewAlbumDetail>
) : Serializable
