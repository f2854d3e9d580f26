package app.status.codes

/**
 * Provides helper methods to distinguish status codes for different events or situations
 */
class StatusCodes {

    /**
     * Each check matches only its fixed codes; any other value, including zero or a negative code,
     * gives false.
     */
    companion object {
        fun isSessionInvalid(code: Int) = when (code) {
            30002 -> true
            else -> false
        }

        fun isTokenError(code: Int) = when (code) {
            30001, 30007 -> true
            else -> false
        }

        fun isNetworkError(code: Int) = when (code) {
            20009 -> true
            else -> false
        }
    }
}
