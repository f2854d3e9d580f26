/*
 * Wraps the list of Problem entries carried inside a ProblemResponse.
 */
package com.wellavex.provider.dal.net.http.response.mine

import java.io.Serializable

data class ProblemData(val list: List<Problem>) : Serializable
