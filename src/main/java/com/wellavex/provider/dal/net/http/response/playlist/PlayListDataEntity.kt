/*
 * Holds a list of PlayListEntity; serializing it needs each element to be serializable too.
 */
package com.wellavex.provider.dal.net.http.response.playlist

import com.wellavex.provider.dal.net.http.entity.playlist.PlayListEntity

import java.io.Serializable

data class PlayListDataEntity(val list: List<PlayListEntity>) : Serializable
