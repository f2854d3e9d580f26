/*
 * Wraps one mutable integer type in a Serializable data class.
 */
package com.tv.wellavex.ui.celebrate.model

import java.io.Serializable

data class CelebrateTypeEntity(
        var type: Int,
) : Serializable
