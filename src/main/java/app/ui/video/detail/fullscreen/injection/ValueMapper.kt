/*
 * Adapts a lambda to the app's Mapper interface, returning transform's result for each value, null
 * included.
 */
package app.ui.video.detail.fullscreen.injection

import app.adapter.Mapper

class ValueMapper(private val transform: (value: Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return transform(t)
    }

}
