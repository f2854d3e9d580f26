/*
 * Player-host screen that receives a loaded list of channel entities through showChannels.
 */
package app.channel.presenter

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity

interface ChannelView : PlayerHost {
    /**
     * 显示频道数据
     */
    fun showChannels(list: List<ChannelDataEntity>)
}
