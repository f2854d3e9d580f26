/*
 * Marks the news presenter type, adding nothing beyond BasicDestroyable.
 */
package app.home.news.di;

import app.mvp.presenter.BasicDestroyable;

public interface NewsPresenter extends BasicDestroyable {
}
