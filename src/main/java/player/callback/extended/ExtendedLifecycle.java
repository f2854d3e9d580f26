package player.callback.extended;

import player.callback.Lifecycle;

/**
 * 扩展生命周期
 */
public interface ExtendedLifecycle extends Lifecycle {

}
