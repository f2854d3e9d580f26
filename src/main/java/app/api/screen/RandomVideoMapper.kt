/*
 * Unwraps a random-video response to its single data object, for
 * RandomRequester.loadRandomContent.
 */
package app.api.screen

import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.random.RandomContentEntity
import com.wellavex.provider.dal.net.http.response.random.RandomVideoListResponse

class RandomVideoMapper : ValuePredicate<RandomVideoListResponse, RandomContentEntity?> {
    override fun test(response: RandomVideoListResponse?): RandomContentEntity? {
        // The !! means a null response throws NullPointerException.
        return extractContent(response!!)
    }

    fun extractContent(response: RandomVideoListResponse): RandomContentEntity {
        // The data field is returned whole, not a list inside it, so the result is one
        // RandomContentEntity.
        return response.data
    }

    companion object {
        @JvmField
        val instance: RandomVideoMapper = RandomVideoMapper()
    }
}
