package com.ixraren.player.provider;

import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayStatus;

/**
 * 播放信息提供者。
 * 
 */
public abstract class PlayProvider {

    /**
     * 特殊命令对象，表示不更新数据。
     */
    public static final PlayInfo NO_UPDATE = new PlayInfo();

    /**
     * 返回播放提供者的路径
     * @return 路径
     */
    public abstract String getUrl();

    /**
     * 返回不更新数据的播放包，相当于<code>getPackage(NO_UPDATE)</code>，
     * 发生异常时返回<code>null</code>。
     * 
     * @return 播放包
     */
    public PlayPackage getPackage() {
        PlayPackage pp;
        try {
            // Any exception, runtime ones included, becomes null, so a null result cannot be told
            // apart from a provider that returned null.
            pp = getPackage(NO_UPDATE);
        } catch (Exception e) {
            pp = null;
        }
        return pp;
    }

    /**
     * 返回播放提供者的特定更新信息播放包
     * @param info 更新信息，参见{@link PlayInfo}
     * @return 播放包
     * @throws Exception
     */
    public abstract PlayPackage getPackage(PlayInfo info) throws Exception;

    /**
     * 返回播放提供者的基本播放包。
     * @return 基本播放包
     */
    public abstract PlayPackage getBasePackage();

    /**
     * 返回播放提供者中的指定节目信息。
     * @param id 节目在播放清单中的下标
     * @param info 更新信息，参见{@link PlayInfo}
     * @return 播放节目
     * @throws Exception
     */
    public abstract PlayProgram getProgram(int id, PlayInfo info) throws Exception;

    /**
     * 返回播放提供者中的指定节目信息。
     * 这是{@link #getProgram(int, PlayInfo)}这种更方便的调用形式，
     * 不需要异常处理而且异常发生时总会返回<code>null</code>。
     * <p>
     * 节目的目标URL，可以用<code>program.getProp(PlayProgram.PROP_PLAY_URL)</code>获得。
     * @param id 节目在播放清单中的下标
     * @return 节目信息
     * @see {@link #getProgram(int, PlayInfo)}
     */
    public PlayProgram getProgram(int id) {
        PlayProgram pp;
        try {
            // Same as getPackage(): every exception is swallowed and reported as null.
            pp = getProgram(id, NO_UPDATE);
        } catch (Exception e) {
            pp = null;
        }
        return pp;
    }

    /**
     * 返回指定下标的数据状态。
     * @param id 节目下标
     * @return 数据状态
     */
    public abstract PlayStatus.DataStatus getDataStatus(int id) throws Exception;
    
    /**
     * 取消获取播放包。
     */
    public abstract boolean cancelGetPackage();
    
    /**
     * 取消获取播放节目。
     * @param id 节目下标
     */
    public abstract boolean cancelGetProgram(int id);
    
}
