/*
 * Extends BasicDestroyable without adding members; DisposableHolder implements it.
 */
package app.base.disposable;

import app.mvp.presenter.BasicDestroyable;

public interface DisposableHost extends BasicDestroyable {
}
