/*
 * Receives broadcasts for its own named actions and answers through the broadcast's result extras.
 * make builds one package-limited PendingIntent per name and registers this receiver for all those
 * actions, as not exported on Android 13 and later. A RESULT_OK result code is answered with the
 * group from makeMenuGroup. Any other result code is passed to doCommand as the command, and its
 * boolean goes back under EXTRA_RESULT.
 */
package com.ixraren.player;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.ixraren.base.menu.MenuGroup;

public abstract class WallpaperMenu extends BroadcastReceiver {

    public static final String EXTRA_MENU  = "MENU";
    public static final String EXTRA_RESULT  = "RESULT";
    public static final String EXTRA_INDEX  = "INDEX";

    private Context mContext;
    private IntentFilter mFilter = new IntentFilter();
    /**
     * Holds the intent only while onReceive runs, so getAction works only from makeMenuGroup or
     * doCommand.
     */
    private Intent mIntent = null;

    public WallpaperMenu(Context context) {
        mContext = context;
    }

    protected PendingIntent[] make(String[] names) {
        PendingIntent[] pis = new PendingIntent[names.length];
        for (int i = 0; i < names.length; i++) {
            mFilter.addAction(names[i]);
            pis[i] = PendingIntent.getBroadcast(mContext, 0,
                    new Intent(names[i]).setPackage(mContext.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(this, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(this, mFilter);
        }
        return pis;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mIntent = intent;
        // Passing true creates an empty bundle when the broadcast carries none.
        Bundle data = getResultExtras(true);
        if (getResultCode() == Activity.RESULT_OK) {
            data.putParcelable(EXTRA_MENU, makeMenuGroup());
        } else {
            boolean result = doCommand(getResultCode());
            data.putBoolean(EXTRA_RESULT, result);
        }
        mIntent = null;
    }

    protected String getAction() {
        return mIntent.getAction();
    }

    protected abstract MenuGroup makeMenuGroup();

    protected abstract boolean doCommand(int command);
}
