/*
 * Event type with no fields; it carries nothing but its type.
 */
package com.tv.wellavex.ui.fitness.event

import java.io.Serializable

class RequesMyPlanEvent : Serializable {
}
