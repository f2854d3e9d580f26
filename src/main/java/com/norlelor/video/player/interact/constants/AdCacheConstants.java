/*
 * Groups integer cache-type codes in the nested CacheType class, with the values 1, 4 and 8.
 */
package com.norlelor.video.player.interact.constants;

public class AdCacheConstants
{
  public static final class CacheType
  {
    public static final int APP_STARTUP_AD = 1;
    public static final int GASKET_INTERACT = 8;
    public static final int IMAX_AD = 4;
  }
}
