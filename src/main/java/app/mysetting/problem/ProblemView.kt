/*
 * A host view that also receives the problem list loaded by ProblemPresenterImpl.
 */
package app.mysetting.problem

import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.response.mine.Problem

interface ProblemView: PlayerHost {
    fun showProblems(data: List<Problem>)
}
