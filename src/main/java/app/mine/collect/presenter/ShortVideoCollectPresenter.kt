/*
 * Presenter contract for short video collections, adding nothing beyond BasicDestroyable.
 */
package app.mine.collect.presenter

import app.mvp.presenter.BasicDestroyable

interface ShortVideoCollectPresenter : BasicDestroyable {
}
