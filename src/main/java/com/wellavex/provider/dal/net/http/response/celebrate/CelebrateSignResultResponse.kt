/*
 * Carries one non-null CelebrateSignResultEntity as data, plus whatever fields BaseHttpResponse
 * supplies.
 */
package com.wellavex.provider.dal.net.http.response.celebrate

import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class CelebrateSignResultResponse(
        val data: CelebrateSignResultEntity
) : BaseHttpResponse()
