/*
 * Picks and caches one CustomInterface implementation for the SDK. buildAdapter compares the fixed
 * adapter name with a literal to choose between ReflectImpl and DefaultImpl, then creates it
 * reflectively. getOrCreateAdapter keeps the first non-null result in the companion so later calls
 * reuse it.
 */
package com.lanvezo.ott.custom

import com.lanvezo.ott.helper.SdkLog

/**
 * 创建或者获取Adapter实体
 */
internal class CustomBuilder private constructor() {
    companion object {
        const val mode = "main"

        private var adapterName = "hedxyouku"

        private var adapter: CustomInterface? = null

        fun getAdapterName(): String {
            return adapterName
        }

        fun buildAdapter(): CustomInterface? {
            var cls: Class<*>
            // With adapterName as set here the two strings differ, so DefaultImpl is chosen.
            if ("dbhqsd".compareTo(getAdapterName()) == 0) {
                cls = ReflectImpl::class.java
            } else {
                cls = DefaultImpl::class.java
            }
            SdkLog.debug("CustomBuilder.buildAdapterFromCls():"+cls+" DEBUG_ABLE:"+BuildConfig.DEBUG_ABLE)
            var adapter: CustomInterface? = null
            try {
                adapter = cls.newInstance() as CustomInterface
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }

            return adapter
        }

        fun getOrCreateAdapter(): CustomInterface? {
            // A null from a failed build is not stored, so the next call tries to build again.
            if (adapter == null) {
                adapter = buildAdapter()
            }
            return adapter
        }
    }
}
