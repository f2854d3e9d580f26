/*
 * Screen contract joining PlayerHost and PlayerControl, with no members of its own.
 */
package app.fitness.plan.view

import app.player.inject.PlayerControl

interface PlanView : app.mvp.view.PlayerHost, PlayerControl
