/*
 * Unwraps a random play-list response to the menu list nested at data.list.
 * RandomRequester.loadRandomMenus uses it through the shared instance.
 */
package app.api.screen

import app.util.function.ValuePredicate
import com.wellavex.provider.dal.net.http.entity.random.RandomMenuEntity
import com.wellavex.provider.dal.net.http.response.random.RandomPlayListResponse

class RandomPlayListMapper : ValuePredicate<RandomPlayListResponse, List<RandomMenuEntity>?> {
    override fun test(response: RandomPlayListResponse?): List<RandomMenuEntity>? {
        // A null response throws NullPointerException at the !! rather than yielding a null list.
        return extractMenus(response!!)
    }

    fun extractMenus(response: RandomPlayListResponse): List<RandomMenuEntity> {
        return response.data.list
    }

    /**
     * The shared instance is stateless, so one copy serves every caller.
     */
    companion object {
        @JvmField
        val instance: RandomPlayListMapper = RandomPlayListMapper()
    }
}
