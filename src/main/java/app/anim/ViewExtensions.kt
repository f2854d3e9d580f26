package app.anim

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import app.data.rx.RxTransformers
import app.focus.ViewAnimations

// The helpers of ViewUtilsKt under the names and receiver forms the callers use.

fun View.showView() = show()

fun View.hideView() = hide()

fun <T> Boolean.lazyWhen(supplier: () -> T): ConditionalLazy<T> = lazyWhen(this, supplier)

infix fun <T> ConditionalLazy<T>.resolveLazy(other: () -> T): T = resolve(other)

fun <T> ConditionalLazy<T>.lazyWhenElse(other: () -> T): T = resolve(other)

/** Runs the observable off the main thread and hands its items to observer on it. */
fun <T> Observable<T>.subscribeOnUi(observer: Observer<T>) {
    compose(RxTransformers.downloadObserveTransformer()).compose(RxTransformers.dbTransformer()).subscribe(observer)
}

fun View.isVisible(): Boolean = isVisible

fun View.zoomInDefault() = ViewAnimations.zoomInDefault(this)

fun View.zoomOutDefault() = ViewAnimations.zoomOutDefault(this)
