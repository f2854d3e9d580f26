/*
 * Lets a plain Kotlin function be passed wherever a Mapper is expected.
 */
package app.celebrate.mvp

import app.adapter.Mapper

class FunctionAdapter<T, R>(private val function: (T)->R): Mapper<T, R> {
    override fun apply(t: T): R = function.invoke(t)
}
