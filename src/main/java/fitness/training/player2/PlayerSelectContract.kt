/*
 * Declares no members of its own; PlayerSelectPresenter implements it to gain BasicDestroyable.
 */
package fitness.training.player2

interface PlayerSelectContract : app.mvp.presenter.BasicDestroyable
