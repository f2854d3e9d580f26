/*
 * Collection presenter contract, adding nothing beyond BasicDestroyable.
 */
package mine.collect

import app.mvp.presenter.BasicDestroyable

interface CollectPresenter : BasicDestroyable {
}
