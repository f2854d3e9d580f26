/*
 * Relays focus changes between course rows. On attach it subscribes to CourseInfoVM events from
 * the event bus. On the main thread it recolours every still-live holder whose courseKey equals
 * the event's dateText. A holder is reached only if createHolder built it, because that is where
 * holders are tracked.
 */
package fitness.plan.myplan.adapter

import android.content.Context
import android.view.ViewGroup
import app.adapter.ViewHolderFactory
import app.base.list.FocusAwareAdapter
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM
import app.event.EventBus
import app.adapter.BaseViewHolder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class CourseAdapter(context: Context, private val seizeAdapter: FocusAwareAdapter<CourseInfoVM>) : ViewHolderFactory(context) {

    /**
     * Weak references let recycled views be collected; get() can then return null, which the safe
     * calls below skip.
     */
    private val holders: ArrayList<WeakReference<CourseViewHolder>> = ArrayList()

    internal var disposable: Flowable<CourseInfoVM>? = null

    override fun onAttach() {
        super.onAttach()
        registerEvents()
    }

    /**
     * Unregisters the flowable stored by registerEvents, so onAttach must have run first or the
     * non-null assertion throws.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(CourseInfoVM::class.java, disposable!!)
    }

    internal fun registerEvents() {
        disposable = EventBus.getDefault().observe<CourseInfoVM>(CourseInfoVM::class.java)
        disposable!!.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Consumer<CourseInfoVM> { courseInfoVM ->
                    for (holderWeakReference in holders) {
                        // A null dateText never matches. An event whose model has dateText X
                        // recolours only holders bound with courseKey X.
                        if (courseInfoVM.model.dateText != null && courseInfoVM.model.dateText == holderWeakReference.get()?.courseKey) {
                            holderWeakReference.get()?.applyFocusColors(courseInfoVM.isHasFocus)
                        }
                    }
                })
                .subscribe()
    }

    override fun createHolder(parent: ViewGroup): BaseViewHolder {
        val holder = CourseViewHolder(parent, seizeAdapter)
        // Every holder this factory builds is tracked here; holders made elsewhere never receive
        // focus broadcasts.
        holders.add(WeakReference(holder))
        return holder
    }

}
