/*
 * PlayDetailBase is a marker interface that adds no members to BasicDestroyable.
 */
package app.ui.video.detail.fullscreen.injection

import app.mvp.presenter.BasicDestroyable

interface PlayDetailBase : BasicDestroyable
