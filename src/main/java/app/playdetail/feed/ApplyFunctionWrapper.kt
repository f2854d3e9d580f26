/*
 * Adapts a Kotlin one-argument function to RxJava's Function by delegating apply to it.
 */
package app.playdetail.feed

import io.reactivex.functions.Function

class ApplyFunctionWrapper(val function: Function1<Any, Any>): Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
