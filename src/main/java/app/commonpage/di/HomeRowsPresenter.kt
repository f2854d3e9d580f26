/*
 * Marker interface tying the rows presenter to BasicDestroyable; it adds no members.
 */
package app.commonpage.di

import app.mvp.presenter.BasicDestroyable

interface HomeRowsPresenter : BasicDestroyable
