/*
 * Watches package-install broadcasts and, when one fixed package appears, opens that package's
 * detail screen through a custom action. It passes the detail URL held in UpdateDialog.detailUrl
 * and a transfer tag.
 */
package com.dalsaria.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalsaria.update.view.UpdateDialog;

public final class PackageAddedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // For package broadcasts the data URI has the form package:name, so its scheme-specific
        // part is the installed package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            if (packageName.equals("com.dalvino")) {
                Log.e("UpdateReceiver", "新的应用" + packageName);
                Intent startIntent = new Intent();
                startIntent.setAction("com.dalvino.action.act.detail");
                startIntent.putExtra("url", UpdateDialog.detailUrl);
                startIntent.putExtra("transfer", "DBUpdate");
                startIntent.setPackage("com.dalvino");
                // Needed because a receiver's context is not an Activity.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            }
        }
    }
}
