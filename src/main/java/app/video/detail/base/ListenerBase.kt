/*
 * ListenerBase is a marker interface that adds no members to BasicDestroyable.
 */
package app.video.detail.base

import app.mvp.presenter.BasicDestroyable

interface ListenerBase : BasicDestroyable
