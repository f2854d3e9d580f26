/*
 * Adds no members of its own and only extends BasicDestroyable for short-play detail.
 */
package app.video.function;

import app.mvp.presenter.BasicDestroyable;

public abstract interface ShortPlayDetailContract
  extends BasicDestroyable
{}
