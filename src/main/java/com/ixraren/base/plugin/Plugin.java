/*
 * Drives one plugin through the states IMPORTED, CHECKED and STARTED, with FAILED marking a step
 * that went wrong. A plugin comes either from an APK file, whose package is parsed by reflection
 * and whose metadata points to an info resource, or from a class already loaded in the host. The
 * expected order of calls is impt, then check(Map) to resolve dependencies, then start, and later
 * stop and clean; check(Class) tests whether the plugin serves a requested type. Every method
 * reads and writes the shared mStatus, and dependencies are checked and started recursively before
 * the plugin itself.
 */
package com.ixraren.base.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Plugin implements Dumpable {
    private final static String TAG = "Plugin";

    /**
     * Default for mDepends, shared by every plugin that never resolves dependencies, so adding to
     * it would affect all of them.
     */
    private static final List<Plugin> sEmptyDepends = new ArrayList<>();

    /**
     * The Plugin Status who can as follow
     *      IMPORTED --> CHECKED --> STARTED
     */
    enum Status {
        FAILED,
        IMPORTED,
        CHECKED,
        STARTED;
    }

    /**
     * Null until impt runs and again after clean, which makes check and start refuse the plugin.
     */
    Status mStatus;
    PluginInfo mInfo;
    String mPackageName;    // plugin package name
    Context mContext;       // plugin context
    List<Plugin> mDepends = sEmptyDepends;
    ClassLoader mClassLoader;   // plugin class loader
    Class<? extends PluginBase> mClass;   // point to plugin class
    PluginBase mPlugin;         // point to plugin

    /**
     * APK-backed plugin: the class loader stays null here, which steers impt and start onto their
     * loading paths.
     */
    Plugin(File apkPath) {
        mInfo = new PluginInfo(apkPath);
        // package name is resolved when the plugin is imported
    }

    <E extends PluginBase> Plugin(Class<E> service, String[] depends) {
        mInfo = new PluginInfo(depends);
        mPackageName = service.getPackage().getName();
        mClass = service;
        mClassLoader = mClass.getClassLoader();
    }

    boolean impt(Context context) {
        Log.d(TAG, "impt: " + this.mInfo.mApkPath);
        // Set first so an exception or early exit leaves the plugin FAILED unless a later step
        // sets IMPORTED.
        mStatus = Status.FAILED;

        // A loader set by the class-backed constructor means nothing needs parsing, so the host
        // context is used directly.
        if (mClassLoader != null) {
            mContext = context;
            mStatus = Status.IMPORTED;
            return true;
        } else {
            // Created before parsing because mInfo.impt below reads the plugin's resources through
            // this context.
            mContext = new PluginContext(context, this);

            try {
                Object pkg;
                // The hidden PackageParser is called with a string constructor argument and a
                // four-argument parsePackage below API 21, and with no constructor argument and
                // (File, int) from 21 on.
                if (Build.VERSION.SDK_INT < 21) {
                    Object parser = ClassWrapper.wrap("android.content.pm.PackageParser").newInstance("");
                    pkg = ObjectWrapper.wrap(parser).invoke("parsePackage", mInfo.mApkPath, "", new DisplayMetrics(), 0);
                } else {
                    Object parser = ClassWrapper.wrap("android.content.pm.PackageParser").newInstance();
                    pkg = ObjectWrapper.wrap(parser).invoke("parsePackage", mInfo.mApkPath, 0);
                }

                if (pkg == null) {
                    Log.d(TAG, "impt: parsePackage failed");
                    return true;
                } else {
                    mPackageName = ObjectWrapper.wrap(pkg).get("packageName");
                    Log.d(TAG, "impt: " + mPackageName);
                    Bundle metaData = ObjectWrapper.wrap(pkg).get("mAppMetaData");
                    if (metaData == null) {
                        Log.d(TAG, "impt: " + mPackageName + " no metadata in plugin's application");
                    } else {
                        // Bundle.getInt returns 0 for a missing key, so 0 is treated as no info
                        // resource declared.
                        final int infoRes = metaData.getInt("com.ixraren.base.plugin");
                        if (infoRes == 0) {
                            Log.d(TAG, "impt: " + mPackageName + " no \"com.ixraren.base.plugin\" in plugin\'s metadata");
                            return true;
                        } else {
                            Log.d(TAG, "<init> meta infoRes: " + infoRes);
                            if (!mInfo.impt(mContext.getResources(), infoRes)) {
                                Log.d(TAG, "impt: " + mPackageName + " import metadata failed");
                            } else {
                                mStatus = Status.IMPORTED;
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                // Any Throwable from reflection or metadata parsing falls through to the false
                // return with the status still FAILED.
                Log.w(TAG, "<init>", throwable);
            }

            return false;
        }
    }

    <E extends PluginBase> boolean check(Class<E> service) {
        Log.d(TAG, "check: " + mPackageName);
        if (mStatus != Status.IMPORTED) {
            return false;
        }

        // Declared template names take precedence over the class, and they are compared by fully
        // qualified name. For example, templates {"a.b.Service"} match a.b.Service but not a
        // subclass of it.
        if (mInfo.mTemplates != null) {
            if (Arrays.asList(mInfo.mTemplates).contains(service.getName())) {
                return true;
            }
        } else if (mClass != null) {
            // Class-backed plugins match when their class is the requested type or a subtype of
            // it.
            if (service.isAssignableFrom(mClass)) {
                return true;
            }
        } else {
            Log.d(TAG, "check: " + mPackageName + " no template info");
            return false;
        }

        Log.d(TAG, "check: " + mPackageName + " not template from " + service.getName());
        return false;
    }

    boolean check(Map<String, Plugin> map) {
        Log.d(TAG, "check: " + mPackageName);
        if (mStatus != Status.IMPORTED) {
            return false;
        }

        Log.d(TAG, "check: " + mPackageName);
        if (mInfo.mDepends != null) {
            // Marked FAILED while resolving, so a dependency cycle ends instead of recursing. For
            // example, if A depends on B and B on A, A.check reaches B.check, which then finds A
            // FAILED and returns false.
            mStatus = Status.FAILED;

            List<Plugin> depends = new ArrayList<>();
            for (String required : mInfo.mDepends) {
                // Each dependency is looked up by the exact string listed in the plugin info.
                Plugin plugin = map.get(required);
                if (plugin == null) {
                    Log.w(TAG, "check: depend " + required + " not found");
                    return false;
                } else if (plugin.mStatus == Status.FAILED) {
                    Log.w(TAG, "check: depend " + required + " failed");
                    return false;
                } else if (plugin.mStatus == Status.IMPORTED) {
                    if (!plugin.check(map)) {
                        Log.w(TAG, "check: depend " + required + " failed");
                        return false;
                    }
                }

                depends.add(plugin);
            }

            // Assigned only after every dependency resolved, so a failure leaves the previous list
            // in place.
            mDepends = depends;
            mStatus = Status.CHECKED;

            Log.d(TAG, "check: " + mPackageName + " succeed");
            return true;
        } else {
            mStatus = Status.CHECKED;

            Log.d(TAG, "check: " + mPackageName + " succeed");
            return true;
        }
    }

    boolean start(File privatePath) {
        if (mStatus != Status.CHECKED) {
            return false;
        }

        Log.d(TAG, "start: " + mPackageName);
        // FAILED for the duration of the start, so any early return or exception leaves the plugin
        // failed.
        mStatus = Status.FAILED;

        // Dependencies start first, depth first; ones already STARTED are skipped.
        for (Plugin depend : mDepends) {
            if (depend.mStatus == Status.FAILED) {
                Log.w(TAG, "start: depend " + depend.mPackageName + " failed");
                return false;
            } else if (depend.mStatus == Status.CHECKED) {
                if (!depend.start(privatePath)) {
                    Log.w(TAG, "start: depend " + depend.mPackageName + " failed");
                    return false;
                }
            }
        }

        try {
            if (mClassLoader == null) {
                // Each APK plugin gets its own private directory, named after its package, under
                // privatePath.
                mClassLoader = new PluginClassLoader(this, new File(privatePath, mPackageName));

                String pluginClass = mInfo.mPluginClass;
                if (pluginClass == null) {
                    // if plugin class not defined in plugin info, use default plugin class name
                    pluginClass = mPackageName + ".Plugin";
                }
                Class<?> cls = mClassLoader.loadClass(pluginClass);
                if (cls == null) {
                    Log.e(TAG, "start: " + mPackageName + " plugin class not found");
                    return false;
                }
                // Unchecked cast; a class that is not a PluginBase fails at instantiation with an
                // exception caught below.
                mClass = (Class<? extends PluginBase>) cls;
            }

            // A fresh instance on every start, created through the class's no-argument
            // constructor.
            mPlugin = mClass.newInstance();
            if (mPlugin == null) {
                return false;
            }

            // Any nonzero result from the plugin's own start counts as failure.
            int ret = mPlugin.start(mContext);
            if (ret != 0) {
                Log.e(TAG, "start: failed with " + ret);
                return false;
            }
            mStatus = Status.STARTED;

            Log.d(TAG, "start: " + mPackageName + " succeed");
            return true;
        } catch (Error e) {
            Log.w(TAG, "start", e);
        } catch (Exception e) {
            Log.w(TAG, "start", e);
        }

        return false;
    }

    boolean stop() {
        // Stopping a plugin that is not running counts as success.
        if (mStatus != Status.STARTED) {
            return true;
        }

        Log.d(TAG, "stop: " + mPackageName);
        try {
            mPlugin.stop();
            mPlugin = null;
            // Only APK-backed plugins drop their class and loader, so the next start builds a new
            // loader and loads the class again. Class-backed plugins keep theirs because they
            // cannot be rebuilt.
            if (mContext instanceof PluginContext) {
                mClass = null;
                mClassLoader = null;
            }
            // Back to IMPORTED, so check(Map) has to run again before another start.
            mStatus = Status.IMPORTED;
            return true;
        } catch (Error e) {
            Log.w(TAG, "stop", e);
        } catch (Exception e) {
            Log.w(TAG, "stop", e);
        }

        return false;
    }

    boolean clean() {
        // A running plugin must be stopped before it can be cleaned.
        if (mStatus == Status.STARTED) {
            return false;
        }

        mDepends = null;
        mContext = null;
        mStatus = null;
        return true;
    }

    @Override
    public String toString() {
        return "Plugin-" + mInfo.mName;
    }

    @Override
    public void dump(Dumpper d) {
        d.dump("mStatus", mStatus);
        d.dump("mInfo", mInfo);
        d.dump("mPackageName", mPackageName);
        d.dump("mContext", mContext);
        d.dump("mDepends", mDepends);
        d.dump("mClassLoader", mClassLoader);
        d.dump("mClass", mClass);
        d.dump("mPlugin", mPlugin);
    }
}
