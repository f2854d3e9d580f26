/*
 * Marker interface tying the elder presenter to BasicDestroyable; it adds no members.
 */
package app.elder.di

import app.mvp.presenter.BasicDestroyable

interface ElderHomePresenter : BasicDestroyable
