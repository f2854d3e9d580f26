/*
 * Declares no members; it only extends BasicDestroyable and tags the types that implement it.
 */
package app.ui.dialog;

import app.mvp.presenter.BasicDestroyable;

public interface DialogMarker extends BasicDestroyable {
}
