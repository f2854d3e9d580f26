/*
 * Adapts a plain Kotlin function to the Mapper interface by delegation.
 */
package app.children.black.inject

import app.adapter.Mapper

class FunctionAdapter(val function: (Any?) -> Any?) : Mapper<Any?, Any?> {
    override fun apply(from: Any?): Any? {
        return function.invoke(from)
    }
}
