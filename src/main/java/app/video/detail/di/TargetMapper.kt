/*
 * Wraps a lambda as an RxJava Function, forwarding each input unchanged to function.
 */
package app.video.detail.di

import io.reactivex.functions.Function

class TargetMapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }

}
