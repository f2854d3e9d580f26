/*
 * Marks welfare presenters as BasicDestroyable, adding no methods of their own.
 */
package app.welfare.pay;

import app.mvp.presenter.BasicDestroyable;

public interface WelfarePresenter extends BasicDestroyable {
}
