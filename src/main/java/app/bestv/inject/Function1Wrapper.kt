/*
 * Adapts a Kotlin lambda to the Mapper interface; apply only calls it.
 */
package app.bestv.inject

import app.adapter.Mapper

class Function1Wrapper<T, R>(
    private val function: (T) -> R
) : Mapper<T, R> {

    override fun apply(o: T): R {
        return function(o)
    }
}
