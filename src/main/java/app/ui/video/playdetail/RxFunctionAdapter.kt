package app.ui.video.playdetail

import io.reactivex.functions.Function

// Lets a Kotlin function be used where an Rx Function is expected.
class RxFunctionAdapter<T : Any?, Result : Any?>(private val function: (T) -> Result) : Function<T, Result> {
    /**
     * Anything the wrapped function throws propagates to the Rx operator calling apply.
     */
    override fun apply(t: T & Any): Result = function.invoke(t)
}
