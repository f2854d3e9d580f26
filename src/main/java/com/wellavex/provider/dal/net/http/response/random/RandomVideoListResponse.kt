/*
 * Wraps a non-null RandomContentEntity in data, so Kotlin code cannot construct it with a null
 * payload.
 */
package com.wellavex.provider.dal.net.http.response.random

import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class RandomVideoListResponse(val data: RandomContentEntity): BaseHttpResponse()
