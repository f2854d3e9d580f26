/*
 * Marks the sign presenter as destroyable without adding any methods of its own.
 */
package app.celebrate.mvp

import app.mvp.presenter.BasicDestroyable

interface CelebrateSignPresenter : BasicDestroyable
