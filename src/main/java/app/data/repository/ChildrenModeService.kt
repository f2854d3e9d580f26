package app.data.repository

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackList
import com.wellavex.provider.dal.net.http.entity.children.PasswordQuestion
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomDataEntity
import io.reactivex.Observable

/**
 * 儿童模式仓库接口。
 *
 * 管理儿童模式配置：
 * - 儿童模式内容列表
 * - 黑名单列表
 * - 密码验证
 * - 密保问题
 */
interface ChildrenModeService {
    /** 加载儿童模式内容 */
    fun loadCustomData(page: Int, size: Int, prefix: String?, affirm: String?): Observable<HomeCustomDataEntity>

    /** 验证儿童模式密码 */
    fun verifyChildrenPassword(userId: String, password: Int): Observable<Boolean>

    /** 加载儿童模式黑名单列表 */
    fun loadChildrenBlackList(): Observable<ChildrenBlackList>

    /** 加载密保问题列表 */
    fun loadPasswordQuestions(): Observable<List<PasswordQuestion>>
}
