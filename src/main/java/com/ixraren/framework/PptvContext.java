/*
 * Keeps one process-wide context wrapper that turns service names into objects built by reflection
 * from registered module classes, and serves resources from a separate framework resource APK.
 * getInstance builds the single instance and then registers modules: three built-in ones, then
 * whatever Export.export adds. registerModule maps short names to their "pptv." names and keeps an
 * ordered list of candidate classes per name, and pickModule picks one through a persist system
 * property. getSystemService sends TV names to ServiceManager while the new-API flag is set, hands
 * unknown names to the wrapped context, and caches what it builds; getComponent builds a fresh
 * object each call.
 */
package com.ixraren.framework;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixraren.framework.hotkey.HotkeyManager;
import com.ixraren.framework.input.InputManager;
import com.ixraren.framework.input.RemoteControlManager;
import com.ixraren.framework.service.ServiceManager;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PptvContext extends ContextWrapper {
    private static final String TAG = "PptvContext";

    private static final String FRAMEWORK_RES_APK = "/system/framework/framework-pptv-res.apk";

    public static final String STORAGE_SERVICE = "pptv.storage";
    public static final String BLUETOOTH_SERVICE = "pptv.bluetooth";
    public static final String INPUT_SERVICE = "pptv.input";
    public static final String ETHERNET_SERVICE = "pptv.ethernet";
    public static final String OUTPUT_SERVICE = "pptv.ouput";
    public static final String TV_INPUT_SERVICE = "pptv.tv_input";
    public static final String TV_CHANNEL_SERVICE = "pptv.tv_channel";
    public static final String TV_SYSTEM_SERVICE = "pptv.tv_system";
    public static final String TV_SERVICE = "pptv.tv_service";
    public static final String TV_CAMERA_SERVICE = "pptv.tv_camera";
    public static final String WIFI_SETTING_SERVICE = "pptv.wifi";
    public static final String HOTKEY_SERVICE = "pptv.hotkey";
    public static final String TV_FACTORY_SERVICE = "pptv.tv_factory";
    public static final String REMOTE_CONTROL_SERVICE = "pptv.remote_control";
    public static final String FACTORY_SERVICE = "pptv.factory";

    // pptv factory
    public static final String IMAGE_RENDER_FACTORY = "ImageRender";

    /**
     * Prepended to the resolved service name to form the property pickModule reads, e.g.
     * "persist.pptv.hotkey".
     */
    private static final String PERSIST_PREFIX = "persist.";

    // For compatible with new Api and old Api, the flag is used to switch them.
    private static boolean mNewApi = true;

    static PptvContext sInstance;

    /**
     * Keyed by resolved name; each list holds candidate classes in registration order without
     * duplicates.
     */
    private final Map<String, List<Class>> MODULE_MAP = new HashMap<String, List<Class>>();

    /**
     * Holds at most one object per name, filled only by getSystemService; nothing here removes
     * entries.
     */
    private Map<String, Object> SERVICE_MAP = new ConcurrentHashMap<String, Object>();

    /**
     * Names absent from this map are used unchanged, so registering under "hotkey" or
     * "pptv.hotkey" reaches the same key; REMOTE_CONTROL_SERVICE has no short alias and is passed
     * as the constant.
     */
    private final Map<String, String> NAME_MAP = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;
        {
            put("storage", STORAGE_SERVICE);
            put("bluetooth", BLUETOOTH_SERVICE);
            put("input", INPUT_SERVICE);
            put("ethernet", ETHERNET_SERVICE);
            put("output", OUTPUT_SERVICE);
            put("tv_input", TV_INPUT_SERVICE);
            put("tv_channel", TV_CHANNEL_SERVICE);
            put("tv_system", TV_SYSTEM_SERVICE);
            put("tv_camera", TV_CAMERA_SERVICE);
            put("tv_factory", TV_FACTORY_SERVICE);
            put("tv_service", TV_SERVICE);
            put("wifi", WIFI_SETTING_SERVICE);
            put("hotkey", HOTKEY_SERVICE);
            put("factory", FACTORY_SERVICE);
        }
    };

    private Context mContext;

    private Resources mResources;

    /**
     * Only the first caller's context is used; later arguments are just logged, and a null
     * argument throws at the log call. Creation and registration both run under the class lock, so
     * concurrent callers wait until the module map is filled.
     */
    public synchronized static Context getInstance(Context context) {
        Log.d(TAG, "[getInstance] context : " + context.toString());
        if (sInstance == null) {
            Log.d(TAG, "[getInstance] new instance");
            sInstance = new PptvContext(context);
            sInstance.registerModules();
        }
        Log.d(TAG, "[getInstance] return");
        return sInstance;
    }

    /**
     * Both the wrapped base and mContext are the application context, so the singleton keeps the
     * application-wide context rather than the caller's.
     */
    PptvContext(Context base) {
        super(base.getApplicationContext());
        mContext = base.getApplicationContext();

        // Load framework-pptv-res.apk resources
        AssetManager assetManager = new AssetManager();
        // addAssetPath returns 0 on failure; the failure is only logged and Resources is still
        // built over this asset manager.
        if (assetManager.addAssetPath(FRAMEWORK_RES_APK) == 0) {
            Log.e(TAG, "Add framework resource failed!");
        }
        // Default metrics and Configuration.EMPTY leave these resources untied to the current
        // display configuration.
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        mResources = new Resources(assetManager, metrics, Configuration.EMPTY);
    }

    private void registerModules() {
        // Register module names
        registerModule("hotkey", HotkeyManager.class);
        registerModule("input", InputManager.class);
        registerModule(REMOTE_CONTROL_SERVICE, RemoteControlManager.class);

        // Export other modules
        Export.export(this);

        Log.d(TAG, "[registerModules] name map : " + NAME_MAP);
        Log.d(TAG, "[registerModules] module map : " + MODULE_MAP);
    }

    @Override
    public Resources getResources() {
        Log.d(TAG, "[getResources]");
        return mResources;
    }

    /**
     * Example: registerModule("hotkey", A) stores [A] under "pptv.hotkey"; registering B for
     * "hotkey" gives [A, B]; registering A again changes nothing.
     */
    public void registerModule(String serviceName, Class moduleClass) {
        String name = getRegisterName(serviceName);
        Log.d(TAG, "[registerModule] name : " + name + ", class : " + moduleClass);
        if (MODULE_MAP.containsKey(name)) {
            List<Class> classList = MODULE_MAP.get(name);
            if (!classList.contains(moduleClass)) {
                classList.add(moduleClass);
            }
        } else {
            List<Class> classList = new ArrayList<Class>();
            classList.add(moduleClass);
            MODULE_MAP.put(name, classList);
        }
    }

    /**
     * The name is not translated through NAME_MAP, so "hotkey" yields null while "pptv.hotkey"
     * works; the result is never cached and is null if construction fails.
     */
    public Object getComponent(String serviceName) {
        Log.d(TAG, "[getComponent] name : " + serviceName);
        Object service;
        if (MODULE_MAP.containsKey(serviceName)) {
            List<Class> classList = MODULE_MAP.get(serviceName);
            service = instanceFromConstructor(classList.get(pickModule(serviceName, classList)));
        } else {
            Log.e(TAG, "[getComponent] return null");
            return null;
        }
        return service;
    }

    /**
     * Example: list [A, B] with persist.pptv.hotkey set to B's full class name returns 1; an empty
     * or unmatched property returns 0.
     */
    private int pickModule(String name, List<Class> list) {
        int index = 0;
        String persisName = PERSIST_PREFIX + name;
        String clazz = SystemProperties.get(persisName);
        if (TextUtils.isEmpty(clazz)) {
            return index;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(clazz)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public synchronized Object getSystemService(String name) {
        Log.d(TAG, "[getSystemService] name : " + name);
        Object service;
        // While mNewApi is set, these TV names bypass MODULE_MAP entirely, even if modules are
        // registered under them.
        if (mNewApi
                && (TV_INPUT_SERVICE.equals(name) || TV_CHANNEL_SERVICE.equals(name)
                        || TV_SYSTEM_SERVICE.equals(name) || TV_SERVICE.equals(name)
                        || TV_CAMERA_SERVICE.equals(name))) {
            Log.d(TAG, "[getSystemService] get from ServiceManager, name : " + name);
            service = ServiceManager.getDefault(mContext).getService(name);
        } else if (!MODULE_MAP.containsKey(name)) {
            Log.d(TAG, "[getSystemService] can not find the service, name : " + name);
            service = super.getSystemService(name);
        } else {
            service = SERVICE_MAP.get(name);
            if (service != null) {
                Log.d(TAG, "[getSystemService] get from cache, name : " + name);
            } else {
                List<Class> classList = MODULE_MAP.get(name);
                // Runs under this method's lock, so each name is built at most once; a null result
                // is not cached and is retried on the next call.
                service = instanceFromConstructor(classList.get(pickModule(name, classList)));
                if (service != null) {
                    SERVICE_MAP.put(name, service);
                }
                Log.d(TAG, "[getSystemService] new instance : " + name + ", object : " + service);
            }
        }
        return service;
    }

    /**
     * Needs a constructor taking one Context, of any visibility; it receives this wrapper, so the
     * module sees the framework resources. Any exception, including a missing constructor, yields
     * null.
     */
    private Object instanceFromConstructor(Class clazz) {
        Object object = null;
        Log.d(TAG, "[instanceFromConstructor] class : " + clazz);
        try {
            Constructor constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            object = constructor.newInstance(this);
        } catch (Exception e) {
            Log.e(TAG, "[instanceFromConstructor] class : " + clazz + ", Exception : " + e);
            e.printStackTrace();
        }
        return object;
    }

    private String getRegisterName(String serviceName) {
        String name = NAME_MAP.get(serviceName);
        if (!TextUtils.isEmpty(name)) {
            serviceName = name;
        }
        return serviceName;
    }

    /**
     * Static, so it changes routing for all later getSystemService calls; the default is true.
     */
    public static void setNewApi(boolean value) {
        mNewApi = value;
    }
}
