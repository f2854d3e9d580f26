package com.ixraren.player.core;

/**
 * 播放顺序配置
 */
public enum PlayPackage$VisitMethod {
  /**
   * Values for PROP_VISIT_METHOD and the choices listed in PROP_MENU_VISIT_METHODS.
   */
  SEQUENCE, // 顺序
  RANDOM, // 随机
  SINGLE, // 单集
  CYCLE_SEQUENCE, // 顺序 + 循环
  CYCLE_RANDOM, // 随机 + 循环
  CYCLE_SINGLE, // 单集 + 循环
  FULL_RANDOM, // 完全随机
  SAMPLING, // 采集
}
