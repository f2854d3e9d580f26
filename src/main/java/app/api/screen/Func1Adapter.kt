/*
 * Adapts a Kotlin function to ValuePredicate by returning its result.
 */
package app.api.screen

import app.util.function.ValuePredicate

class Func1Adapter<T, R>(@JvmField val function: (T) -> R) : ValuePredicate<T, R> {
    override fun test(t: T): R {
        return function(t)
    }
}
