package app.anim

import android.content.Context
import android.view.View
import app.device2.ContextUtils
import app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.Observer

/** The view helpers under the object name part of the Kotlin callers use. */
object ViewUtil {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun showView(view: View) = view.show()

    fun hideView(view: View) = view.hide()

    /** The colour of "#rrggbb" text; transparent when it isn't one. */
    fun parseColor(color: String): Int = color.parseColorOrDefault()

    fun setCornerRadius(view: View, radius: Int) = ViewUtils.setCornerRadius(view, radius)

    fun <T> subscribeOnUi(observable: Observable<T>, observer: Observer<T>) = observable.subscribeOnUi(observer)

    fun isAlive(context: Context?): Boolean = ContextUtils.isContextValid(context)
}
