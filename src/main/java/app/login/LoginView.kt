/*
 * Login screen contract: a PlayerHost that can redraw its login state.
 */
package app.login

import app.mvp.view.PlayerHost

interface LoginView : PlayerHost {

    fun refreshLoginState()
}
