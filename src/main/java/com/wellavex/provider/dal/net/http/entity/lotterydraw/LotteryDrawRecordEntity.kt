/*
 * Describes one lottery draw record, with every field kept as a string, flags and times included.
 */
package com.wellavex.provider.dal.net.http.entity.lotterydraw

import com.wellavex.provider.support.router.RouterInfo
import java.io.Serializable

/**
 * Flags such as is_send and is_receive_address are strings, so they must be compared or parsed
 * before use as booleans, and jumpConfig may be null.
 */
data class LotteryDrawRecordEntity(
    val add_time:String,
    val express_company:String,
    val id:String,
    val is_send:String,
    val luckdraw_id:String,
    val number:String,
    val number_name:String,
    val send_time:String,
    val title:String,
    val type:String,
    val type_id:String,
    val type_name:String,
    val update_time:String,
    val user_id:String,
    val is_receive_address:String,//是否需要填写收货地址
    val jumpConfig:RouterInfo?//跳转配置
):Serializable{
}
