package app.data.repository

import com.wellavex.provider.dal.net.http.entity.play.AdverConfigInfo
import io.reactivex.Observable

/**
 * 广告配置仓库接口。
 */
interface AdConfigService {

    /** 加载广告配置信息 */
    fun loadAdConfig(): Observable<AdverConfigInfo>
}
