package app.data.repository

import com.wellavex.provider.dal.net.http.entity.pptv.ChannelDataEntity
import io.reactivex.Observable

/**
 * 频道仓库接口。
 */
interface ChannelService {

    /** 加载频道列表 */
    fun loadChannels(): Observable<List<ChannelDataEntity>>
}
