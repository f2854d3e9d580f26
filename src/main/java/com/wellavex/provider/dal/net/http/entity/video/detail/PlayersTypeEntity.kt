/*
 * Carries an array of player-type strings as the data field of a BaseHttpResponse.
 */
package com.wellavex.provider.dal.net.http.entity.video.detail

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse

data class PlayersTypeEntity(
    val data: Array<String>
) : BaseHttpResponse() {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different class fails here; the safe call turns null into a mismatch.
        if (javaClass != other?.javaClass) return false

        other as PlayersTypeEntity

        // Only data is compared, so inherited response fields never affect equality.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing by content matches equals, so equal arrays give equal hashes.
        return data.contentHashCode()
    }
}
