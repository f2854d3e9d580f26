package com.ixraren.player.core;

/**
 * 播放类型配置, 决定PlayProgram单位语义与使用接口
 */
public enum PlayPackage$Mode {
  /**
   * Value type of PlayPackage.PROP_MODE; one value per package.
   */
  VOD, // 点播模式
  LIVE, // 直播模式
  SHIFT_LIVE, // 时移
  VIRTUAL_LIVE, // 虚拟直播
  SPOTS, // 插播
}
