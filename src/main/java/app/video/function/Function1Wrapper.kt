/*
 * Exposes a one-argument lambda as a Mapper, forwarding each apply call.
 */
package app.video.function

import app.adapter.Mapper

class Function1Wrapper(private val function: (Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(param: Any?) = function(param)
}
