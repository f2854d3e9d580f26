/*
 * Click statistics presenter contract, carrying only what BasicDestroyable declares.
 */
package app.main.title.di

import app.mvp.presenter.BasicDestroyable

interface ClickStatisticsPresenterApi : BasicDestroyable
