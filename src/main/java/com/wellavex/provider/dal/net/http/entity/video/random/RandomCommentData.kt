/*
 * Serializable page of comments with the current page number, page count and rows.
 */
package com.wellavex.provider.dal.net.http.entity.video.random

import java.io.Serializable

data class RandomCommentData(
        val currentPage: Int,
        val countPage: Int,
        val rows: List<RandomComment>
) : Serializable
