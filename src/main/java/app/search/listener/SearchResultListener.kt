/*
 * A player host that also receives search keywords with their result list.
 */
package app.search.listener

import app.mvp.view.PlayerHost
import com.tv.wellavex.bean.SearchDataBean

interface SearchResultListener : PlayerHost{
    fun onSearchResult(keyWords: String, dataList: ArrayList<SearchDataBean>)
}
