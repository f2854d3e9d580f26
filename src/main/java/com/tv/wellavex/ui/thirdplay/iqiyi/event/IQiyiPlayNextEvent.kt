/*
 * Serializable event class with no fields, so only its type carries meaning.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event

import java.io.Serializable

class IQiyiPlayNextEvent : Serializable
