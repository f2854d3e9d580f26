/*
 * Base for collect entities: makes them Serializable and gives each a mutable isDeleting flag that
 * starts false.
 */
package com.wellavex.provider.dal.net.http.entity.collect

import java.io.Serializable

open class CollectBaseEntity : Serializable {
    /**
     * 标志:记录当前条目是否处于删除状态.
     */
    var isDeleting: Boolean = false
}
