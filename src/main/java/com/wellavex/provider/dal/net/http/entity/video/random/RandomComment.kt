/*
 * Serializable row for one comment, holding its id and three display strings.
 */
package com.wellavex.provider.dal.net.http.entity.video.random

import java.io.Serializable

data class RandomComment(
        val id: String,
        val dusernm: String, //昵称
        val duserimg: String, //头像
        val cmtTitle: String //评论
): Serializable
