/*
 * Collects device facts. Model, brand and release strings come from Build, storage sizes from
 * StatFs, network type from ConnectivityManager and the CPU name from the first line of
 * /proc/cpuinfo. Memory figures come from running a shell command on a background thread, parsing
 * its output into a map and passing that map to a listener. getMemInfo feeds "cat /proc/meminfo"
 * through getDevInfo and saves MemTotal into the shared mem field. getMem returns that field, so
 * it holds an empty string until that background callback has finished.
 */
package com.dalsaria.zenith.library.provider.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfoUtil {

  /**
   * Tag
   */
  static final String TAG = DeviceInfoUtil.class.getSimpleName();

  /**
   * 构造方法
   */
  private DeviceInfoUtil() {

  }

  /**
   * 获取手机型号
   *
   * @return 手机型号
   */
  public static String getDevName() {
    return Build.MODEL;
  }

  /**
   * 获取android系统版本
   *
   * @return android系统版本
   */
  public static String getSdkVer() {
    return Build.VERSION.RELEASE;
  }

  /**
   * Volatile because the getMemInfo callback writes it on a worker thread while getMem reads it
   * from any thread.
   */
  static volatile String mem = "";

  /**
   * 获取内存信息
   *
   * @return 内存
   */
  public static String getMem() {
    return mem;
  }

  /**
   * 获取手机牌子
   *
   * @return 手机牌子
   */
  public static String getBrandName() {
    return Build.BRAND;
  }

  /**
   * 监听类
   */
  public interface DeviceInfoListener {

    /**
     * 回调
     *
     * @param teemap 配置
     */
    void onCallBack(Map<String, String> teemap);
  }

  /**
   * Returns free space in GB, or 0 when statFs is null.
   */
  private static float calculateAvailableSizeInGB(StatFs statFs) {
    if (statFs != null) {
      // The block size is divided by 2^30 as a float before multiplying, so the product cannot
      // overflow int. For example, 4096-byte blocks with 262144 available give 4096/2^30 × 262144
      // = 1.0.
      return statFs.getAvailableBlocks() * (statFs.getBlockSize() / 1073741824F);
    }
    return 0;
  }

  /**
   * Chooses which output lines getDevInfo keeps and how their values are parsed.
   */
  public enum DeviceType {
    cpu,
    mem
  }

  /**
   * 获取信息
   *
   * @param cmd 命令
   * @param deviceInfoListener 监听类
   * @param deviceType 类型
   */
  public static void getDevInfo(final String cmd,
      final DeviceInfoListener deviceInfoListener,
      final DeviceType deviceType) {
    // Work runs on a fresh thread, so the listener is called on that thread and not on the
    // caller's.
    new Thread(() -> {
      Process process = null;
      BufferedReader reader = null;

      try {
        process = Runtime.getRuntime().exec(cmd);
        // Blocks until the command exits, and only then is its output read.
        process.waitFor();
        reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));

        String line;
        Map<String, String> cmdMap = new HashMap<>();

        while ((line = reader.readLine()) != null) {
          if (deviceType == DeviceType.cpu) {
            // Keeps processor lines. The key is the text before the first colon, trimmed, and the
            // value is the second field, left untrimmed.
            if (line.contains("Processor") || line.contains("processor")) {
              String[] content = line.split(":");
              cmdMap.put(content[0].trim(), content[1]);
            }
          } else if (deviceType == DeviceType.mem) {
            if (line.contains("MemTotal") || line.contains("MemFree")) {
              String[] content = line.split(":");
              String Total = content[1];
              try {
                // 将 kB 换算为 MB
                content[1] = String.valueOf(
                    Integer.parseInt((Total.toLowerCase(Locale.CHINA))
                        .substring(0, Total.toLowerCase(Locale.CHINA).lastIndexOf("kb") - 1)
                        .trim()) / 1024);
              } catch (NumberFormatException e) {
                // A value that does not parse as an int is replaced by this fixed string.
                content[1] = "\u03b4\u05aa";
              }
              cmdMap.put(content[0].trim(), content[1]);
            }
          }
        }

        // 返回Map
        if (deviceInfoListener != null) {
          // The map is delivered even when no line matched. An IOException or InterruptedException
          // delivers null instead.
          deviceInfoListener.onCallBack(cmdMap);
        }
      } catch (IOException e) {
        if (deviceInfoListener != null) {
          deviceInfoListener.onCallBack(null);
        }
      } catch (InterruptedException e) {
        if (deviceInfoListener != null) {
          deviceInfoListener.onCallBack(null);
        }
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            ;
          }
        }

        if (process != null) {
          try {
            // exitValue throws while the process is still running, for instance after an
            // interrupted waitFor, and only then is it destroyed.
            process.exitValue();
          } catch (IllegalThreadStateException e) {
            process.destroy();
          }
        }
      }
    }).start();
  }

  /**
   * 获取CPU名称
   *
   * @return CPU名称
   */
  public static String getCpuName() {
    BufferedReader reader = null;
    String cpuName = null;

    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(
          new File("/proc/cpuinfo")), "utf-8"));
      // Splits the first line at the first colon followed by whitespace and keeps the rest. Any
      // failure, such as an unreadable file or no colon, leaves cpuName null.
      cpuName = reader.readLine().split(":\\s+", 2)[1];
    } catch (Throwable e) {
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
          ;
        }
      }
    }

    return cpuName;
  }

  /**
   * 获取内存信息
   */
  public static void getMemInfo() {
    DeviceInfoUtil
        .getDevInfo("cat /proc/meminfo", new DeviceInfoUtil.DeviceInfoListener() {
          @Override
          public void onCallBack(Map<String, String> teeMap) {
            if (teeMap != null) {
              try {
                // The MB figure parsed by getDevInfo gets an "MB" suffix. A null map leaves mem
                // unchanged.
                DeviceInfoUtil.mem = teeMap.get("MemTotal") + "MB";
              } catch (Throwable e) {
              }
            }
          }
        }, DeviceInfoUtil.DeviceType.mem);
  }

  /**
   * 提供精确的小数位四舍五入处理
   *
   * @param size 为需要转换的字节大小
   * @return 转换后的值
   */
  public static String formatFileSize(long size) {
    // Two decimals, with 1024-based steps. For example, 1536 gives "1.50KB" and 5242880 gives
    // "5.00MB". Sizes from 1048576 up stay in MB.
    DecimalFormat df = new DecimalFormat("#0.00");
    String fileSizeString;

    if (size < 1024) {
      fileSizeString = df.format((double) size) + "B";
    } else if (size < 1048576) {
      fileSizeString = df.format((double) size / 1024) + "KB";
    } else {
      fileSizeString = df.format((double) size / 1048576) + "MB";
    }

    return fileSizeString;
  }

  /**
   * 获取系统存储总空间
   *
   * @return 系统存储总空间
   */
  public static long get_SysSize() {
    File path = Environment.getDataDirectory();
    StatFs stat = new StatFs(path.getPath());
    long blockSize = stat.getBlockSize();
    long totalBlocks = stat.getBlockCount();
    // Total size of the data partition in bytes. Operands are long, so the product does not wrap
    // at int range.
    long baseSize = blockSize * totalBlocks;
    return baseSize;
  }

  /**
   * 获取系统SD卡存储空间
   *
   * @return 系统SD卡存储空间 如果没有SD卡返回-1
   */
  public static long get_sdSize() {
    // Stays -1 when external storage is not mounted or when any error is thrown.
    long baseSize = -1;

    try {
      if (externalMemoryAvailable()) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        baseSize = blockSize * totalBlocks;
      }
    } catch (Throwable e) {
    }

    return baseSize;
  }

  /**
   * 判断SD卡是否可用
   *
   * @return SD卡是否可用
   */
  public static boolean externalMemoryAvailable() {
    // Only the mounted state counts, so read-only mounts report false.
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * 获取当前网络状态
   *
   * @param context 上下文
   * @return 当前网络状态 0:无网络 1:WIFI 2:其他网络
   */
  public static String getCurrentNetworkType(Context context) {
    String currentNetwork = "0";
    try {
      ConnectivityManager connectMgr = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
      if (networkInfo != null) {
        // Type 1 is ConnectivityManager.TYPE_WIFI. No active network, or any exception, leaves
        // "0".
        if (networkInfo.getType() == 1) {
          currentNetwork = "1";
        } else {
          currentNetwork = "2";
        }
      }
    } catch (Throwable e) {
    }

    return currentNetwork;
  }
}
