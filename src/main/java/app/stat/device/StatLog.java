/*
 * Writes to the Android Log under one tag, and the static enabled flag turns every method into a
 * no-op.
 */
package app.stat.device;

import android.content.Context;
import android.util.Log;

public final class StatLog {
  public static boolean enabled = true;
  public static String tag = "OTT_Statistics_SA";

  /**
   * Prefixes the context's canonical class name and does not pass through formatMessage.
   */
  public static void errorWithContext(Context context, String content) {
    if (enabled) {
      String className = context.getClass().getCanonicalName();
      Log.e(tag, className + ":" + content);
    }
  }

  public static void debug(String content) {
    if (enabled) {
      Log.d(tag, formatMessage(content));
    }
  }

  public static void info(String content) {
    if (enabled) {
      Log.i(tag, formatMessage(content));
    }
  }

  public static void error(String content) {
    if (enabled) {
      Log.e(tag, formatMessage(content));
    }
  }

  /**
   * For example, "start" becomes "[StatisticsLog][start]: ".
   */
  public static String formatMessage(String content) {
    return String.format("[StatisticsLog][%s]: ", content);
  }
}
