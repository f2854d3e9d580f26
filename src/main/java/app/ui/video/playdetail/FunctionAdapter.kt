package app.ui.video.playdetail

import app.adapter.Mapper

// Lets a Kotlin function be used where a Mapper is expected.
class FunctionAdapter<T : Any?, Result : Any?>(val function: (T) -> Result) : Mapper<T, Result> {
    /**
     * Both type parameters allow null, so a null result passes through unchanged.
     */
    override fun apply(obj: T): Result = function.invoke(obj)
}
