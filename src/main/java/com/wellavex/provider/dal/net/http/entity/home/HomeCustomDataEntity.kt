/*
 * Holds one page of home rows, plus the current page number and the total page count.
 */
package com.wellavex.provider.dal.net.http.entity.home

import java.io.Serializable

data class HomeCustomDataEntity(

		val rows : List<HomeRowEntity>,
		val currentpage : Int,
		val countpage : Int
) : Serializable
