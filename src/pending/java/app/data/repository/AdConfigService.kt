package app.data.repository

import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import g.a.l_2

/**
 * 广告配置仓库接口。
 */
interface AdConfigService {

    /** 加载广告配置信息 */
    fun loadAdConfig(): l_2<AdverConfigInfo>
}
