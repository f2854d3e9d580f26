package com.tv.wellavex.listener;

/** A screen that wants to hear when an app is installed or removed while it is shown. */
public interface PackageChangeListener {
    void onPackageChanged(String packageName);
}
