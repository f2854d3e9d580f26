/*
 * Like Func1Adapter, test returns function applied to its argument.
 */
package app.api.screen

import app.util.function.ValuePredicate

class Func1Wrapper<T, R>(@JvmField val function: (T) -> R) : ValuePredicate<T, R> {
    override fun test(t: T): R {
        return function(t)
    }
}
