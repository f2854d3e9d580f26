package app.home.callback

/**
 * Callback contract for refreshing, dismissing and showing a message string.
 */
interface HomeCallback {
    fun onRefresh()
    fun onDismiss()
    fun showMessage(message: String)
}
