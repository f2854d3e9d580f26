package player.core;

/**
 * 可释放的
 */
public interface Releasable {

    /**
     * 释放
     */
    void release();

}
