/*
 * Login view type that adds no methods to BasicDestroyable.
 */
package app.login.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface BaseLoginView extends BasicDestroyable {
}
