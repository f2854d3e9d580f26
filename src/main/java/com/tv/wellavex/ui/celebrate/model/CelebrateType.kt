/*
 * Enumerates two celebrate kinds, sign and rule, each with a fixed integer code.
 */
package com.tv.wellavex.ui.celebrate.model

enum class CelebrateType(
        val code: Int
) {
    CELEBRATE_SIGN(101),
    CELEBRATE_RULE(102),
}
