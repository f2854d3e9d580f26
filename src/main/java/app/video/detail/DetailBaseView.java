package app.video.detail;

import app.mvp.presenter.BasicDestroyable;

/**
 * Marker interface that adds nothing to BasicDestroyable.
 */
public interface DetailBaseView extends BasicDestroyable {
}
