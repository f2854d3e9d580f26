/*
 * Callback fired when the user confirms exit in the exit dialog.
 */
package app.exit

interface ExitListener {

    fun onExitConfirmed()
}
