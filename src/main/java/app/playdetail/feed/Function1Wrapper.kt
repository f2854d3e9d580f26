/*
 * Adapts a nullable Kotlin one-argument function to the app's Mapper by forwarding apply to it.
 */
package app.playdetail.feed

import app.adapter.Mapper

class Function1Wrapper(val function: Function1<Any?, Any?>): Mapper<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
