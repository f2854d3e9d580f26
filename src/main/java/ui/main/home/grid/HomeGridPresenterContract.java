/*
 * Contract for the grid presenter, adding nothing beyond BasicDestroyable.
 */
package ui.main.home.grid;

import app.mvp.presenter.BasicDestroyable;

public interface HomeGridPresenterContract extends BasicDestroyable {

}
