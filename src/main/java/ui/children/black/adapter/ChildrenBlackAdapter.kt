/*
 * Registers two row types on a focus-aware adapter of ChildrenBlackVM. Type 1 builds a
 * BlackViewHolder and type 2 a RecordViewHolder. Each holder gets this adapter so it can fetch its
 * own row's model when bound.
 */
package ui.children.black.adapter

import android.content.Context
import android.view.ViewGroup
import app.base.list.FocusAwareAdapter
import app.children.black.holder.BlackViewHolder
import app.tv.client.ui.children.black.adapter.record.RecordViewHolder
import app.children.listener.ChildrenItemListener
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackVM
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory

class ChildrenBlackAdapter : FocusAwareAdapter<ChildrenBlackVM>() {
    /**
     * Both factories capture the context and listener passed here, so every holder they create
     * reports to that one listener.
     */
    fun registerViewTypes(context: Context, listener: ChildrenItemListener) {
        registerFactory(1, object : ViewHolderFactory(context) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                return BlackViewHolder(parent, this@ChildrenBlackAdapter, listener)
            }
        })

        registerFactory(2, object : ViewHolderFactory(context) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                return RecordViewHolder(parent, this@ChildrenBlackAdapter, listener)
            }
        })
    }
}
