/*
 * Gives an APK-backed plugin a context whose package name, class loader, assets, resources, layout
 * inflater and theme come from the plugin, while all other calls go to the host's application
 * context. The constructor builds a private AssetManager over the plugin APK through hidden APIs.
 * Package name and class loader are read live from the owning Plugin, so they reflect what
 * Plugin.impt and Plugin.start set later.
 */
package com.ixraren.base.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;

public class PluginContext extends ContextWrapper {
    private final static String TAG = "PluginContext";

    private Plugin mPlugin;         // context belong to which plugin
    private Resources mResources;
    private LayoutInflater mInflater;
    private Resources.Theme mTheme;

    PluginContext(Context base, Plugin plugin) {
        // Wraps the application context rather than the one passed in.
        super(base.getApplicationContext());
        Log.d(TAG, "<init> " + this);

        mPlugin = plugin;

        Resources res = base.getResources();

        // The AssetManager constructor and addAssetPath are hidden APIs, so reflection is used;
        // the assets hold only the plugin APK.
        AssetManager asset = ClassWrapper.wrap(AssetManager.class).newInstance();
        ObjectWrapper.wrap(asset).invoke("addAssetPath", mPlugin.mInfo.mApkPath.getAbsolutePath());
        // Host display metrics and configuration keep the plugin's density and locale in line with
        // the host.
        mResources = new Resources(asset, res.getDisplayMetrics(), res.getConfiguration());

        // Up to API 22 the inflater comes from PolicyManager, and after that from
        // PhoneLayoutInflater. In both cases it is bound to this context, so inflated views
        // resolve against plugin resources.
        if (Build.VERSION.SDK_INT <= 22) {
            ClassWrapper<?> policyManager = ClassWrapper.wrap("com.android.internal.policy.PolicyManager");
            mInflater = policyManager.invoke("makeNewLayoutInflater", ObjectWrapper.wrap(Context.class, this));
        } else {
            mInflater = new ClassWrapper<LayoutInflater>("com.android.internal.policy.PhoneLayoutInflater").newInstance(ObjectWrapper.wrap(Context.class, this));
        }
    }

    @Override
    public String getPackageName() {
        return mPlugin.mPackageName;
    }

    @Override
    public ClassLoader getClassLoader() {
        // Null until Plugin.start creates the loader, and null again after stop.
        return mPlugin.mClassLoader;
    }

    /**
     * @return assets of this plugin
     */
    @Override
    public AssetManager getAssets() {
        return mResources.getAssets();
    }

    /**
     * @return resources of this plugin
     */
    @Override
    public Resources getResources() {
        return mResources;
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            return mInflater;
        }

        return super.getSystemService(name);
    }

    @Override
    public Resources.Theme getTheme() {
        // Built lazily from plugin resources; selectDefaultTheme with 0 picks the platform default
        // theme for the host application's target SDK.
        if (mTheme == null) {
            int resId = ClassWrapper.wrap(Resources.class).invoke("selectDefaultTheme", 0, getBaseContext().getApplicationInfo().targetSdkVersion);
            mTheme = mResources.newTheme();
            mTheme.applyStyle(resId, true);
        }

        return mTheme;
    }
}
