package com.tv.wellavex.utils.appUtil;

import app.packageinfo.PackageUtils;

/** The package helpers under the name the Java callers use; its members are PackageUtils'. */
public class PackageUtil extends PackageUtils {
}
