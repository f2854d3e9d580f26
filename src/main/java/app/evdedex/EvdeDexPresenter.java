/*
 * Marker contract for the EvdeDex presenter; it adds nothing beyond BasicDestroyable.
 */
package app.evdedex;

import app.mvp.presenter.BasicDestroyable;

public interface EvdeDexPresenter extends BasicDestroyable {
}
