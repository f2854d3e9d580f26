/*
 * Holds two string parameter keys, each with a lower-case text value.
 */
package com.norlelor.video.player.interact.constants;

public class ParameterKeys
{
  public static final String I_PLAY_SCENE = "i_play_scene";
  public static final String S_INVOKE_INTERACT_VERSION = "s_invoke_interact_version";
}
