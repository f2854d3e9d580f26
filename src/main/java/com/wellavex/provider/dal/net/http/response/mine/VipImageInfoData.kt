/*
 * Wraps a VipData list that may be null, not only empty.
 */
package com.wellavex.provider.dal.net.http.response.mine

import java.io.Serializable

data class VipImageInfoData(
        var vipinfo :List<VipData>?
) : Serializable
