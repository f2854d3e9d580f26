/*
 * Wraps a PlayListDataEntity in data as a BaseHttpResponse subclass.
 */
package com.wellavex.provider.dal.net.http.response.playlist

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class PlayListResponse(val data: PlayListDataEntity) : BaseHttpResponse()
