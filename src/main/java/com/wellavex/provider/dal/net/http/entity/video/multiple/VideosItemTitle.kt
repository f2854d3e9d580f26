/*
 * Title-only feed entry; its data-class equality ignores the inherited kindId and mediaDetailId.
 */
package com.wellavex.provider.dal.net.http.entity.video.multiple

data class VideosItemTitle(
        val title: String
): VideosFeedItem()
