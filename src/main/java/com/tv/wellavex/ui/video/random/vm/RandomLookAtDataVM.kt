/*
 * Wraps a RandomLookAtData with paging state. Callers record the current page and page count
 * through setPageInfo.
 */
package com.tv.wellavex.ui.video.random.vm

import com.wellavex.provider.bll.vm.VM
import com.wellavex.provider.dal.net.http.entity.video.random.RandomLookAtData

class RandomLookAtDataVM(randomLookAtData: RandomLookAtData) : VM<RandomLookAtData>(randomLookAtData) {

    private var currPage: Int = 0
    private var countPage: Int = 0

    /**
     * This is false until setPageInfo stores a count above the current page; for example, page 2
     * of 5 gives true and page 5 of 5 gives false.
     */
    fun hasNextPage(): Boolean {
        return currPage < countPage
    }

    val currentPage: Int get() = currPage

    fun setPageInfo(curPage: Int, countPages: Int) {
        this.currPage = curPage
        this.countPage = countPages
    }
}
