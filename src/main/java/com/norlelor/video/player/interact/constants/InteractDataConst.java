/*
 * Holds one package-private key string named KEY_ZHUANGCHANG.
 */
package com.norlelor.video.player.interact.constants;

public class InteractDataConst
{
  static String KEY_ZHUANGCHANG = "cutAniPathForInsert";
}
