/*
 * Holds one collected item's id, rid, title and pic; data-class equals and copy ignore the
 * inherited isDeleting, so a copy starts with it false.
 */
package com.wellavex.provider.dal.net.http.entity.collect

data class CollectNewItemEntity(
        val id: String,
        val rid: String,
        val title: String,
        val pic: String) : CollectBaseEntity()
