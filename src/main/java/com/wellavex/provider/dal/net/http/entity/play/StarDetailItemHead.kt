/*
 * Profile header entry for the play-detail feed; isCollect is the only var, so collected state
 * changes in place.
 */
package com.wellavex.provider.dal.net.http.entity.play

data class StarDetailItemHead(
        val id: String,
        val title: String,
        val img: String,
        val des: String,
        val birthday: String,
        val occupation: String,
        val birthadd: String,
        val height: String,
        var isCollect: Boolean) : PlayDetailFeedItem()
