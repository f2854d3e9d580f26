/*
 * Presenter contract for the plan screen, adding nothing to BasicDestroyable.
 */
package fitness.plan.myplan

import app.mvp.presenter.BasicDestroyable

interface PlanPresenter:BasicDestroyable {
}
