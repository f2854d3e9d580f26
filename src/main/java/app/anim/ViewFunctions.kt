package app.anim

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer

// The same helpers called with their receiver as the first argument.

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

fun <T> resolveLazy(lazy: ConditionalLazy<T>, other: () -> T): T = lazy.resolve(other)

fun <T> subscribeOnUi(observable: Observable<T>, observer: Observer<T>) = observable.subscribeOnUi(observer)

fun isVisible(view: View): Boolean = view.isVisible
