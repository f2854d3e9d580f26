/*
 * Wraps a lambda as an RxJava Function, and apply simply forwards its input.
 */
package app.video.detail.di

import io.reactivex.functions.Function

class SourceMapper(private val function: (Any?) -> Any?): Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }

}
