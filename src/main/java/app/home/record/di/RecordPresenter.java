/*
 * Marks the record presenter type, adding nothing beyond BasicDestroyable.
 */
package app.home.record.di;

import app.mvp.presenter.BasicDestroyable;

public interface RecordPresenter extends BasicDestroyable {
}
