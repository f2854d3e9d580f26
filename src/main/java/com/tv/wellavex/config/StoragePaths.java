package com.tv.wellavex.config;

import java.io.File;

public final class StoragePaths {
    /**
     * Built with File.separator, for example "/wellavex/zxing/" on Android, with a separator at
     * both ends.
     */
    public static final String zxingDir = File.separator + "wellavex"
            + File.separator + "zxing" + File.separator;
    public static String rootPath = "";//根目录
    public static String userPath = "";
    public static boolean enabled = true;// 是否可用
}
