/*
 * Presenter contract with no methods beyond those inherited from Destroyable.
 */
package welfare.vipcardlist.mvp;

import player.callback.Destroyable;

public interface VipCardListPresenterContract extends Destroyable {

}
