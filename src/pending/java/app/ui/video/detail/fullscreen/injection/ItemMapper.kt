package app.ui.video.detail.fullscreen.injection

import g.a.a0.i_2

/**
 * Adapts a lambda to i_2; apply returns function(t) unchanged, including null.
 */
class ItemMapper(private val function: (Any?) -> Any?): i_2<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }

}
