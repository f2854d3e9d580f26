package com.tv.wellavex.core.ext

/**
 * `cond.ifTrue { a }.otherwise { b }`: a when cond holds, else b.
 */
sealed class BooleanExt<out T>

class TrueValue<T>(val value: T) : BooleanExt<T>()

object Otherwise : BooleanExt<Nothing>()

inline fun <T> Boolean.ifTrue(block: () -> T): BooleanExt<T> = if (this) TrueValue(block()) else Otherwise

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is TrueValue -> value
    Otherwise -> block()
}
