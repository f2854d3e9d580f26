/*
 * Contract for the top presenter, adding nothing beyond BasicDestroyable.
 */
package ui.main.home.top;

import app.mvp.presenter.BasicDestroyable;

public interface HomeTopPresenterContract extends BasicDestroyable {
}
