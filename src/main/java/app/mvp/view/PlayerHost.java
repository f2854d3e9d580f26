package app.mvp.view;

import android.content.Context;

import player.callback.Destroyable;
import player.callback.Lifecycle;

/**
 * 播放器主机
 */
public interface PlayerHost {

    /**
     * 添加生命周期对象
     *
     * @param lifecycle lifecycle
     * @return this
     */
    PlayerHost addLifecycle(Lifecycle lifecycle);

    /**
     * No contract is given for tag or name; AbstractPlayerHost implements both as no-ops.
     */
    void showHostToast(String playerTag);

    void showHostLoading(String playerName);

    /**
     * 添加可销毁对象
     *
     * @param destroyable destroyable
     * @return this
     */
    PlayerHost onRadioItemSelected(Destroyable destroyable);

    /**
     * 获取上下文
     *
     * @return {@link Context}
     */
    Context getHostContext();

    /**
     * 释放
     */
    void hideHostLoading();
}
