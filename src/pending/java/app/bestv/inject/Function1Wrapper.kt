package app.bestv.inject

import app.adapter.Mapper

/**
 * Adapts a Kotlin lambda to Mapper; apply hands the argument through unchanged, null included.
 */
class Function1Wrapper(
    private val function: (Any?) -> Any?
) : Mapper<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
