/*
 * Presenter contract for plan creation that adds nothing beyond BasicDestroyable.
 */
package app.fitness.makeplan;

import app.mvp.presenter.BasicDestroyable;

public interface MakePlanPresenterApi extends BasicDestroyable{
}
