/*
 * Serializable marker event with no fields; only its type carries meaning.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

class RandomDialogVideoClickEvent : Serializable
