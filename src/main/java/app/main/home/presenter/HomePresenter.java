/*
 * Presenter contract for the home screen; it declares no members beyond those it inherits.
 */
package app.main.home.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface HomePresenter extends BasicDestroyable {

}
