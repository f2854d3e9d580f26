/*
 * Marker host type that ClickStatisticsPresenter requires; adds nothing to PlayerHost.
 */
package app.main.title.di

import app.mvp.view.PlayerHost

interface ClickStatisticsView : PlayerHost
