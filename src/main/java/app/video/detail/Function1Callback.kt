/*
 * Lets a Kotlin lambda stand where a Mapper of Any? to Any? is expected; each apply call invokes
 * the lambda once.
 */
package app.video.detail

import app.adapter.Mapper

class Function1Callback(private val function: (param: Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(param: Any?): Any? {
        return function.invoke(param)
    }
}
