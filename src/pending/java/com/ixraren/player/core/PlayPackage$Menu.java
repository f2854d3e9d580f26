package com.ixraren.player.core;

/**
 * 内置菜单列表
 */
@Deprecated
public enum PlayPackage$Menu {
  /**
   * Element type of PROP_MENUS, which is deprecated as well.
   */
  QUALITY, 
  AUDIO_TRACK, 
  TEXT_TRACK,
  VISIT_METHOD,
  ZOOM_MODE,
  SKIP_HEAD_TAIL,
  PLAY_ENGINE, 
  WALLPAPER_UI,
  ;
}
