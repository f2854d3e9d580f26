/*
 * Binder service for IWallpaperFactoryManager that looks up factories in FactoryManager by class
 * name and tag. create hands the factory it finds, together with the caller's card binder, to a
 * protected overload. getConfig and setConfig read and write keys in the factory's config
 * PropertySet and return null or false when the factory or the set is absent. The Binder dump
 * prints the version and passes the rest to Console, and the Dumpable dump records the context.
 */
package com.ixraren.wallpaperplayer;

import android.content.Context;
import android.os.IBinder;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.factory.Factory;
import com.ixraren.base.factory.FactoryManager;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.IWallpaperFactoryManager;
import com.ixraren.player.WallpaperVersion;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WallpaperFactoryManagerService extends IWallpaperFactoryManager.Stub implements Dumpable {
	private static final String TAG = "WallpaperFactoryManagerService";

	protected Context mContext;

	public WallpaperFactoryManagerService(Context c) {
		mContext = c;
	}

	@Override
	public IBinder create(String className, String factoryTag, IBinder card) {
		Log.d(TAG, "create(clazz: " + className + ", fact: " + factoryTag + ")");
		// The lookup may give null when nothing matches, and the overload receives that null as it
		// is.
		IBinder r  = create(FactoryManager.getInstance(mContext).get(className, factoryTag), card);
		return r;
	}

	protected IBinder create(Factory f, IBinder card) {
		return null;
	}

	@Override
	public PropValue getConfig(String className, String factoryTag, String key) {
		Log.d(TAG, "getConfig(clazz: " + className + ", fact: " + factoryTag + ", key: " + key + ")");
		Factory factory = FactoryManager.getInstance(mContext).get(className, factoryTag);
		if (factory != null) {
			PropertySet set = factory.getConfigSet();
			if (set != null) {
				// A missing key falls back to the null default, so null is returned rather than an
				// empty PropValue.
				Object value = set.getProp(key, (Object) null);
				if (value != null) {
					return new PropValue(value, 256);
				}
			}
		}
		return null;
	}

	@Override
	public boolean setConfig(String className, String factoryTag, String key, PropValue value) {
		boolean result = false;
		Log.d(TAG, "setConfig(clazz: " + className + ", fact: " + factoryTag + ", key: " + key + ", value: " + value + ")");
		Factory factory = FactoryManager.getInstance(mContext).get(className, factoryTag);
		if (factory != null) {
			PropertySet set = factory.getConfigSet();
			if (set != null) {
				// A null PropValue stores null for the key; true only means the set was found, not
				// that the stored value changed.
				set.setProp(key, value == null ? null : value.getPropValue());
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		writer.println(WallpaperVersion.string());
		writer.flush();
		// The version line is flushed first so it comes before anything Console writes to the same
		// descriptor for these arguments.
		Console.getInstance().execute(fd, args);
	}

	@Override
	public void dump(Dumpper dmp) {
		dmp.dump("mContext", mContext);
	}
}
