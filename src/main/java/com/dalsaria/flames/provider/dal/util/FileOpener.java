package com.dalsaria.flames.provider.dal.util;

import android.content.Context;

import com.dalsaria.update.util.AppUtil;

import java.io.File;

/** Opens a downloaded package with the system installer. */
public final class FileOpener {

    public static void open(Context context, String path) {
        AppUtil.installApk(context, new File(path));
    }
}
