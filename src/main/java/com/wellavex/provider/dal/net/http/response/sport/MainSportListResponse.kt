/*
 * Response whose data is a single SportListInfo, meaning one date string with its items.
 */
package com.wellavex.provider.dal.net.http.response.sport

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class MainSportListResponse(val data : SportListInfo) : BaseHttpResponse()
