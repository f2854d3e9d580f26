/*
 * Marker contract for the home-row presenter, adding nothing to BasicDestroyable.
 */
package app.child.home

import app.mvp.presenter.BasicDestroyable

interface HomeRowContract : BasicDestroyable {
}
