package app.main.presenter;

import app.mvp.presenter.BasicDestroyable;

/**
 * Adds nothing beyond BasicDestroyable. MainPresenter implements it for that lifecycle contract.
 */
public interface MainContract extends BasicDestroyable {
}
