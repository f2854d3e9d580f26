/*
 * Wraps one CelebrateSignDataEntity as data alongside the fields inherited from BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.celebrate

import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class CelebrateSignDataResponse(
        val data: CelebrateSignDataEntity
) : BaseHttpResponse()
