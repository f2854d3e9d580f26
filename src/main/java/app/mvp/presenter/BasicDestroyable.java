package app.mvp.presenter;

import player.callback.Destroyable;

/**
 * 基础可销毁的
 */
public interface BasicDestroyable extends Destroyable {
}
