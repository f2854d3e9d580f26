/*
 * Adapts a one-argument Kotlin lambda to the `Mapper` interface.
 */
package app.cinema.movie

import app.adapter.Mapper

class Function1Adapter<T, R>(val mapper: (T) -> R) : Mapper<T, R> {

    override fun apply(t: T): R {
        return mapper.invoke(t)
    }
}
