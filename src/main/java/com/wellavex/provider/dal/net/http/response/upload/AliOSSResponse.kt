/*
 * Response type that adds one AliOSS object, as data, to BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.upload

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class AliOSSResponse(
    val data: AliOSS
) : BaseHttpResponse()
