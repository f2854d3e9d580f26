package app.ui.video.playdetail

import app.mvp.presenter.BasicDestroyable

/**
 * Empty marker type; all its members come from BasicDestroyable.
 */
interface PlayDetailBaseView : BasicDestroyable {
}
