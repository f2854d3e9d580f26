package com.ixraren.player.core;

/**
 * 缩放模式配置
 */
public enum PlayPackage$ZoomMode {
  /**
   * Values for PROP_ZOOM_MODE and the choices listed in PROP_MENU_ZOOM_MODES.
   */
  FULL, SCALE, ORIGINAL, TWICE, HALF, QUARTER, NARROW, WIDE, THEATRE
}
