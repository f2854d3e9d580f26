/*
 * Declares PlayerSwitchView as a BasicDestroyable with no members of its own.
 */
package app.player.hq

import app.mvp.presenter.BasicDestroyable

interface PlayerSwitchView : BasicDestroyable
