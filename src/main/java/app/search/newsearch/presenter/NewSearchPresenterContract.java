/*
 * Presenter contract adding nothing beyond BasicDestroyable.
 */
package app.search.newsearch.presenter;

import app.mvp.presenter.BasicDestroyable;

public interface NewSearchPresenterContract extends BasicDestroyable {
}
