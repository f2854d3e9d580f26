/*
 * Adapts a no-argument Kotlin lambda to `ActionCallback`.
 */
package app.cinema.movie

import app.common.base.rx.action.ActionCallback

class Function0Action(val function: () -> Unit) : ActionCallback {

    override fun call() {
        function.invoke()
    }
}
