/*
 * Adapts a Kotlin lambda into an RxJava Function, passing each input straight to it.
 */
package app.ui.video.detail.fullscreen.injection

import io.reactivex.functions.Function

class ItemMapper(private val function: (Any?) -> Any?): Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }

}
