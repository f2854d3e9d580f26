/*
 * Marks the classify presenter contract as a BasicDestroyable; it adds no methods.
 */
package app.video.classify;

import app.mvp.presenter.BasicDestroyable;

public interface VideosPresenterContract extends BasicDestroyable {
}
