/*
 * Presenter contract adding nothing beyond what BasicDestroyable declares.
 */
package app.children.black.inject

import app.mvp.presenter.BasicDestroyable

interface ChildrenBlackPresenterApi : BasicDestroyable
