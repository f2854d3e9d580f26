/*
 * Adapts a one-argument Kotlin lambda into an RxJava Function that delegates to it.
 */
package app.video.function

import io.reactivex.functions.Function

class Function1Mapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(value: Any) = function(value)
}
