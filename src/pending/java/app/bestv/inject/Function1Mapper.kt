package app.bestv.inject

import g.a.a0.i_2

/**
 * Same adaptation as Function1Wrapper, but for the i_2 interface.
 */
class Function1Mapper(
    private val function: (Any?) -> Any?
) : i_2<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
