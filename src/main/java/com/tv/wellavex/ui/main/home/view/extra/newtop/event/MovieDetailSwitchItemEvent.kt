/*
 * Holds a single HomeItemEntity in a Serializable data class with value equality.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop.event

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import java.io.Serializable

data class MovieDetailSwitchItemEvent(val homeItemEntity: HomeItemEntity):Serializable
