/*
 * Marker contract for the custom home presenter, adding only BasicDestroyable.
 */
package app.home.custom;

import app.mvp.presenter.BasicDestroyable;

public interface HomeCustomContract extends BasicDestroyable {
}
