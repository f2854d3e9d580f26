/*
 * Wraps a RandomPlayList in data; the generated equals, hashCode and toString ignore any
 * BaseHttpResponse fields.
 */
package com.wellavex.provider.dal.net.http.response.random

import com.wellavex.provider.dal.net.http.entity.random.RandomPlayList
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class RandomPlayListResponse(val data: RandomPlayList): BaseHttpResponse()
