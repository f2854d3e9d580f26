package player.callback;

/**
 * 生命周期
 */
public interface Lifecycle extends Destroyable {

    /**
     * 恢复
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

}
