/*
 * Declares a callback whose single action, run, takes and returns nothing.
 */
package app.detail.callback

interface VoidCallback {
    fun run()
}
