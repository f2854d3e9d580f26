/*
 * The callback a presenter uses to report that a plan join succeeded.
 */
package app.fitness.makeplan.question

import app.mvp.view.PlayerHost

interface PlanDialogView : PlayerHost {

    fun onJoinSuccess()
}
