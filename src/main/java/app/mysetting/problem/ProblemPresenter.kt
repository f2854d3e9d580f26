/*
 * Empty presenter interface that only inherits BasicDestroyable and adds no members.
 */
package app.mysetting.problem

import app.mvp.presenter.BasicDestroyable

interface ProblemPresenter : BasicDestroyable {

}
