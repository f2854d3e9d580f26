/*
 * Carries a custom background string, which Gson reads from the JSON key custom_bg.
 */
package com.wellavex.provider.dal.net.http.entity.home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeCustomPageInfoEntity(

		@SerializedName("custom_bg")
		val customBg: String
) : Serializable
