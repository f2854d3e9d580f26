/*
 * Presenter contract for the news play detail, adding nothing beyond BasicDestroyable.
 */
package ui.video.newsplaydetail;

import app.mvp.presenter.BasicDestroyable;

public interface NewsPlayDetailPresenter extends BasicDestroyable {
}
