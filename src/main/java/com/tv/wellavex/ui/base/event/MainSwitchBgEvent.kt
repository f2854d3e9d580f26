/*
 * Serializable data event carrying a type code and two URL strings. The companion constants list
 * the four type codes, and equality compares all three fields.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

data class MainSwitchBgEvent(val type: Int, val bgUrl: String, val personUrl: String) : Serializable{

    companion object {
        const val TYPE_CLEAR = 0
        const val TYPE_SWITCH_TAB = 1
        const val TYPE_SWITCH_ITEM = 2
        const val TYPE_SWITCH_TAB_PLAYER= 3
    }
}
