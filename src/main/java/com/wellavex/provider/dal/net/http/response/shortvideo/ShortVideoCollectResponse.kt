/*
 * Response that adds only an integer status to what BaseHttpResponse carries.
 */
package com.wellavex.provider.dal.net.http.response.shortvideo

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class ShortVideoCollectResponse(
    val status: Int
 ): BaseHttpResponse()
