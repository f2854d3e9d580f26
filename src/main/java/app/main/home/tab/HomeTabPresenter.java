/*
 * Home tab presenter contract; it adds nothing beyond BasicDestroyable.
 */
package app.main.home.tab;

import app.mvp.presenter.BasicDestroyable;

public interface HomeTabPresenter  extends BasicDestroyable {
}
