package player.core;

import app.log.Logger;

/**
 * 播放器配置
 */
public interface PlayerConfig {

    /**
     * 设置日志
     *
     * @param logger logger
     */
    void setLogger(Logger logger);

    /**
     * 设置循环
     *
     * @param loop 是否循环
     */
    void setLoop(boolean loop);

    /**
     * 是否循环
     *
     * @return true=循环
     * false=非循环
     */
    boolean isLoop();

    /**
     * 设置解码类型
     *
     * @param type 解码类型
     */
    void setDecodeType(int type);

    /**
     * 获取解码类型
     *
     * @return 解码类型
     */
    int getDecodeType();

    /**
     * 设置本地解码包最大数量
     *
     * @param bufferMaxInNum 包最大值数
     */
    void setBufferMaxInNum(int bufferMaxInNum);

    /**
     * 设置本地解码包最大字节数
     *
     * @param bufferMaxSizeInByte 包最大值 字节
     */
    void setBufferMaxSizeInByte(int bufferMaxSizeInByte);

    /**
     * 设置渲染view是否动态切换
     *
     * @param isNeedDynamic 是否需要这样动态切换
     */
    void setDynamicExchangeSurface(boolean isNeedDynamic);

}
