/*
 * Pairs an album payload with the fields inherited from BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.response.album

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class NewAlbumListDataResponse(
        val data: NewAlbumData
) : BaseHttpResponse()
