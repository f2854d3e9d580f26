/*
 * Extension helpers for view visibility, color parsing, Rx subscription and conditional suppliers.
 * lazyWhen packs a supplier and a flag into a ConditionalLazy, and resolve later runs either that
 * supplier or a fallback.
 */
package app.anim

import android.graphics.Color
import android.view.View
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import io.reactivex.Observable

/**
 * Applies the download transformer first and the db transformer second, then hands every emission
 * to nextObserver.
 */
fun <T> observeOnUi(observable: Observable<T>, nextObserver: CompatNextObserver<T>) {
    observable
            .compose(RxTransformers.downloadObserveTransformer())
            .compose(RxTransformers.dbTransformer())
            .subscribe(nextObserver)
}

val View.isVisible: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }

fun View.show() {
    // INVISIBLE and GONE both count as not visible, so either one is switched to VISIBLE, while an
    // already visible view is left untouched.
    if (this.isVisible) return
    this.visibility = View.VISIBLE
}

fun View.hide() {
    // The view is written only when it is not already GONE.
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

// Falls back to transparent (0) when the string is not a valid color
fun String.parseColorOrDefault(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.TRANSPARENT
    }
}

/**
 * The supplier is stored, not called, and condition becomes the enabled flag.
 */
fun <T> lazyWhen(condition: Boolean, supplier: () -> T): ConditionalLazy<T> {
    return ConditionalLazy(supplier, condition)
}

/**
 * Each call runs exactly one supplier, factory when enabled and other otherwise, and nothing is
 * cached between calls.
 */
fun <T> ConditionalLazy<T>.resolve(other: () -> T) = if (enabled) this.factory() else other()
