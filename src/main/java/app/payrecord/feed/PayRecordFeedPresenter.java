/*
 * Presenter contract for the pay-record feed; it adds nothing to BasicDestroyable.
 */
package app.payrecord.feed;

import app.mvp.presenter.BasicDestroyable;

public interface PayRecordFeedPresenter extends BasicDestroyable {
}
