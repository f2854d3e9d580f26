/*
 * Data record for one recommended entry in the play-detail feed; extending PlayDetailFeedItem lets
 * it share a list with other feed entry types.
 */
package com.wellavex.provider.dal.net.http.entity.play

import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.wellavex.provider.support.router.RouterInfo

/**
 * Only time and play_source have defaults (empty strings), so they alone may be omitted when
 * constructing; data-class equality compares every field, including both jump targets.
 */
data class PlayDetailRecommend(
        val id: Int,
        val epNum: String,
        val cid: Int,
        val aid: Int,
        val title: String,
        val img: String,
        val vip: Int,
        val tag: String,
        val eplen: String,
        val score: Double,
        val prevue: Int,
        val tvod: Int,
        val is_aqyplayer: Int,
        val fullscreen: String,
        val jumpConfig: JumpConfig,
        val jumpConfig1: RouterInfo,
        val time: String = "",
        val play_source: String = "",
        val content_position: String,
        val model_id: String,
        val model_name: String,
        val model_position: String,
        val parent_aid: String,
        val parent_name: String,
        val actor_id: String,
        val actor_name: String) : PlayDetailFeedItem()
