/*
 * Presenter contract for plan screens that adds nothing to BasicDestroyable.
 */
package app.fitness.plan.view

interface PlanContract : app.mvp.presenter.BasicDestroyable
