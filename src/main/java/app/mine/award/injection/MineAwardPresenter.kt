package app.mine.award.injection

import app.mvp.presenter.BasicDestroyable

/**
 * 代金券 Presenter
 */
interface MineAwardPresenter : BasicDestroyable
