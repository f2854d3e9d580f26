/*
 * Reacts to package-install broadcasts. When one of three specific packages has just been added
 * and the matching value saved earlier in AppListCache is non-empty, it opens that app directly on
 * a detail screen that carries the saved value. Each package is reached in its own way: either
 * through an action limited to that package, or through an explicit component with extras. Removal
 * broadcasts are matched but do nothing.
 */
package com.tv.wellavex.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tv.wellavex.util.AppListCache;

public class PackageReceivercc extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
			// Package broadcasts carry a data URI of the form package:<name>, so the
			// scheme-specific part is the bare package name.
			String packageName = intent.getData().getSchemeSpecificPart();

			if ( packageName.equals("net.myvst.v2")){
				// An empty cached value means nothing is waiting for this app, so no launch
				// happens.
				if (!"".equals(AppListCache.uuid)) {
					Intent startIntent = new Intent("myvst.intent.action.MediaDetail");
					// A receiver's context has no activity task of its own, so every launch here
					// needs FLAG_ACTIVITY_NEW_TASK.
					startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startIntent.setPackage(packageName);
					startIntent.putExtra("uuid", AppListCache.uuid);
					context.startActivity(startIntent);
				}

			}

			if (packageName.equals("com.fun.tv")){
				if (!"".equals(AppListCache.uuid2)) {
					ComponentName componetName = new ComponentName(
							//这个是另外一个应用程序的包名
							"com.fun.tv",
							"org.cocos2dx.javascript.AppActivity");
					Intent intent2= new Intent();
					intent2.setComponent(componetName);
					Bundle bundle = new Bundle();
					// The target app reads the bundle under the mediaInfo key.
					bundle.putString("mediaUrl",AppListCache.uuid2);
					bundle.putString("act","com.tv.wellavex.FindAppsActivity");
					bundle.putString("pac","com.tv.wellavex");
					intent2.putExtra("mediaInfo",bundle);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent2);
				}
			}

			if (packageName.equals("com.luxtone.tuzi3")){
				if (!"".equals(AppListCache.uuid3)) {
					Intent intentbl = new Intent();

					ComponentName cn = new ComponentName("com.luxtone.tuzi3", "com.luxtone.tuzi3.activity.Main");
					intentbl.setComponent(cn);
					intentbl.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
					intentbl.putExtra("mediaId", AppListCache.uuid3);
					intentbl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentbl);
				}
			}

		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){
		}
	}
}
