/*
 * Marks the join-plan presenter as destroyable and adds no members of its own.
 */
package app.fitness.makeplan.question

import app.mvp.presenter.BasicDestroyable

interface PlanDialogContract : BasicDestroyable {
}
