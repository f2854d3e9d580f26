/*
 * When run, sets CacheDirectory.debugEnabled to the result of AppUtils.ensureAdbConnected(), on
 * whichever thread runs it.
 */
package com.tv.wellavex;

import app.common.util.AppUtils;
import base.cache.CacheDirectory;

final class CacheLoader
  implements Runnable
{
  CacheLoader(TV_application paramTV_application) {}
  
  @Override
  public final void run()
  {
    CacheDirectory.debugEnabled = AppUtils.ensureAdbConnected();
  }
}
