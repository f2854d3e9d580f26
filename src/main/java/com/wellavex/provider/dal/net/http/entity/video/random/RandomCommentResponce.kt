/*
 * Extends BaseHttpResponse with a data field that holds one page of comments.
 */
package com.wellavex.provider.dal.net.http.entity.video.random

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class RandomCommentResponce(
        val data: RandomCommentData
): BaseHttpResponse()
