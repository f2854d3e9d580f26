/*
 * Wraps a Kotlin lambda as a Mapper of Any? to Any?; apply passes its argument straight to the
 * lambda.
 */
package app.video.detail

import app.adapter.Mapper

class Function1Adapter(private val function: (param: Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(param: Any?): Any? = function.invoke(param)
}
