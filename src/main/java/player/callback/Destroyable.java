package player.callback;

/**
 * 可销毁的
 */
public interface Destroyable {

    /**
     * 销毁
     */
    void destroy();
}
