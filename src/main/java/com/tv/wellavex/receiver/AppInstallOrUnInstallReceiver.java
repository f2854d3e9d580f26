/*
 * Registers a single package-change receiver per Application and turns each package broadcast into
 * a PackageModel holding the broadcast action and the bare package name. `register` builds one
 * filter covering add, change, replace, remove and install actions, and records the receiver in a
 * static map so repeat calls for the same Application do nothing. `onReceive` publishes each model
 * through the shared PackageChangeNotifier instance when one exists.
 */
package com.tv.wellavex.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tv.wellavex.bean.PackageModel;

import app.packagewatch.PackageChangeNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * 安装广播接收器
 */

public class AppInstallOrUnInstallReceiver extends BroadcastReceiver {
    /**
     * Keyed by the Application passed to register, so a second call with the same Application
     * returns early. Nothing here removes entries.
     */
    public static final Map<Context, AppInstallOrUnInstallReceiver> receiverMap = new HashMap<>();

    public static void register(Application context) {
        if (receiverMap.containsKey(context))
            return;
        AppInstallOrUnInstallReceiver that = new AppInstallOrUnInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);     //install
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);  //update
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);   //uninstall
        intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a "package:" data URI, so without this scheme the intents would
        // not match the filter.
        intentFilter.addDataScheme("package");
        context.registerReceiver(that, intentFilter);
        receiverMap.put(context, that);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageModel packageModel = new PackageModel();
        packageModel.setAction(intent.getAction());
        String packageNameStr = intent.getDataString();
        // Strips the scheme: "package:com.example.app" has ':' at index 7, so the substring from 8
        // is "com.example.app". With no colon, indexOf gives -1 and the whole string is kept.
        packageModel.setPackageName(packageNameStr.substring(packageNameStr.indexOf(":") + 1));

        PackageChangeNotifier notifier = PackageChangeNotifier.getInstance();
        // Without a notifier instance the model is dropped and no observer hears of the change.
        if (notifier != null) {
            notifier.setChanged();
            notifier.notifyObservers(packageModel);
        }
    }
}
