/*
 * Response whose data holds a SportListData, so the path runs from data to list to each date group
 * to its items.
 */
package com.wellavex.provider.dal.net.http.response.sport

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class SportListResponse(
    val data: SportListData
): BaseHttpResponse()
