package com.wellavex.provider.dal.net.http.response.mine

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

/**
 * 问答建议请求返回body
 *
 * @property data ProblemData
 */
data class ProblemResponse(val data: ProblemData) : BaseHttpResponse()
