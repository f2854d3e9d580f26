/*
 * Declares no members; lets the presenter treat its host as this view.
 */
package fitness.training.player2

import app.mvp.view.PlayerHost

interface PlayerSelectView : PlayerHost
