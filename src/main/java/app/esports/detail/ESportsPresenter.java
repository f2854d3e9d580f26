/*
 * Marker presenter interface for the e-sports detail screen, adding only BasicDestroyable.
 */
package app.esports.detail;

import app.mvp.presenter.BasicDestroyable;

public interface ESportsPresenter extends BasicDestroyable {
}
