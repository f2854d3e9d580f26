/*
 * Names the BasicDestroyable contract for YogaPresenter and declares no members of its own.
 */
package fitness.yoga;

import app.mvp.presenter.BasicDestroyable;

public interface YogaView extends BasicDestroyable {

}
