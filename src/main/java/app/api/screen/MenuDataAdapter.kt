package app.api.screen

import app.util.function.ValuePredicate

/**
 * Adapts a plain function to ValuePredicate; the result may be null.
 */
class MenuDataAdapter<D : Any?, R : Any?>(
    private val function: (D) -> R
) : ValuePredicate<D, R?> {
    override fun test(response: D?): R? {
        // null is handed on to the function unchanged
        return function(response as D)
    }
}
