/*
 * Presenter type for plans, adding nothing beyond BasicDestroyable.
 */
package fitness.plan.myplan;

import app.mvp.presenter.BasicDestroyable;

public interface PlanPresenterBase extends BasicDestroyable {
}
