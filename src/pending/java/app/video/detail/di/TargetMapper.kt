package app.video.detail.di

import g.a.a0.i_2

/**
 * Adapts a lambda to i_2; apply returns whatever function yields for t.
 */
class TargetMapper(private val function: (Any?) -> Any?) : i_2<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }

}
