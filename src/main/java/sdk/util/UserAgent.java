package sdk.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.config.AppConfig2;

public class UserAgent {

  /**
   * Returns the configured user agent when it is non-empty. Otherwise it falls back to the one
   * stored for the app context, or to an empty string when no context is set.
   */
  public static String getUserAgent() {
    String userAgent = AppConfig2.getUserAgent();
    if (!TextUtils.isEmpty(userAgent)) return userAgent;
    Context context = AppConfig2.getContext();
    if (context == null) return "";
    return AidStore.getInstance(context).getUserAgent();
  }

  /**
   * Fields are joined by "__": manufacturer-model, then the app type, then a fixed token, then
   * "android", then "android" plus the OS release. The app type is "weibo" for packages containing
   * "cn.telsarel", otherwise "weibosdk".
   */
  public static String buildUserAgent(Context context) {
    StringBuilder builder = new StringBuilder();

    String packageName = context.getPackageName();
    String appType = "weibosdk";
    if (!TextUtils.isEmpty(packageName) && packageName.contains("cn.telsarel")) {
      appType = "weibo";
    }

    // 手机厂商
    builder.append(Build.MANUFACTURER).append("-").append(Build.MODEL).append("__");

    // 应用标识
    builder.append(appType).append("__");

    try {
      builder.append("0041005000".replaceAll("\\s+", "_"));
    } catch (Exception e) {
      builder.append("unknown");
    }

    // 操作系统
    builder.append("__").append("android");

    // 操作系统版本
    builder.append("__android").append(Build.VERSION.RELEASE);

    return builder.toString();
  }

  /**
   * Same fallback order as getUserAgent, applied to the base user agent.
   */
  public static String getBaseUserAgent() {
    String baseUserAgent = AppConfig2.getBaseUserAgent();
    if (!TextUtils.isEmpty(baseUserAgent)) return baseUserAgent;
    Context context = AppConfig2.getContext();
    if (context == null) return "";
    return AidStore.getInstance(context).getBaseUserAgent();
  }

}
