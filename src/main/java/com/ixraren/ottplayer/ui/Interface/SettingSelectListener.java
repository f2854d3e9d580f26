package com.ixraren.ottplayer.ui.Interface;

import com.ixraren.playerservice.iplayer.IPlayer;

/**
 * @ClassName: SettingSelectListener
 * @Description: 设置选择回调方法
 */
public interface SettingSelectListener {

    /**
     * 切换解码器
     * @param type
     * @param name
     */
    void onEngineChanged(int type,String name);
    /**
     * 选择了码率
     *
     * @param rate
     */
    void onFtSelected(int rate);

    /**
     * 选择了尺寸
     *
     * @param scale
     */
    void onScaleSelected(IPlayer.Scale scale);

    /**
     * 选择了顺序
     *
     * @param orderType
     */
    void onOrderSelected(int orderType);

    /**
     * 是否选中跳过片头
     * @param isTrunk
     */
    void isAutoSkip(boolean isTrunk);


}
