/*
 * Adapts a Kotlin lambda to RxJava's Function; apply forwards its argument unchanged.
 */
package app.bestv.inject

import io.reactivex.functions.Function

class Function1Mapper(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(o: Any): Any? {
        return function(o)
    }
}
