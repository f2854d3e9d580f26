/*
 * Presenter contract for recommendations that adds nothing beyond BasicDestroyable.
 */
package app.fitness.recommend;

import app.mvp.presenter.BasicDestroyable;

public interface RecommendPresenterApi extends BasicDestroyable{
}
