/*
 * Resolves Android resource ids from their names through Resources.getIdentifier, searching the
 * package of the static context stored by init. Styleable ids and arrays are read instead by
 * reflection from that package's generated R class. Every lookup goes through sContext, so init
 * must run first. The typed getters pass an r_type whose constant name is used as the resource
 * type string. A name that is not found yields 0 rather than an exception.
 */
package com.ixraren.ottplayer.util;

import com.ixraren.protocols.utils.LogUtils;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class RUtil {
    private static final String TAG = "-RUtil";
    /**
     * Set by init and shared by all lookups; its package name decides where ids are searched.
     */
    public static Context sContext;

    /**
     * 资源类型, 名称即 R 中内部类的名称
     */
    public enum r_type {
        id,
        string,
        layout,
        anim,
        style,
        drawable,
        color,
        dimen
    }

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * The given context resolves the text, while the id is looked up in sContext's package.
     */
    public static String getString(Context context, String name) {
        return context.getString(getId(sContext.getPackageName(), r_type.string.toString(), name));
    }

    public static String getString(Context context, String name, Object... formatArgs) {
        return context.getString(getId(sContext.getPackageName(), r_type.string.toString(), name), formatArgs);
    }

    public static int getStringId(String name) {
        return getId(r_type.string, name);
    }

    public static int getColorId(String name) {
        return getId(r_type.color, name);
    }

    public static int getDimenId(String name) {
        return getId(r_type.dimen, name);
    }

    public static int getLayoutId(String name) {
        return getId(r_type.layout, name);
    }

    public static int getId(String name) {
        return getId(r_type.id, name);
    }

    public static int getAnimId(String name) {
        return getId(r_type.anim, name);
    }

    public static int getDrawableId(String name) {
        return getId(r_type.drawable, name);
    }

    private static int getId(r_type type, String name) {
        return getId(type.toString(), name);
    }

    public static int getId(String type, String name) {
        // An empty package name is only logged; the lookup still goes ahead with it.
        if (TextUtils.isEmpty(sContext.getPackageName())) {
            LogUtils.d(TAG, "sPackageName is empty");
        }
        return getId(sContext.getPackageName(), type, name);
    }

    /**
     * getIdentifier returns 0 for an unknown name, and a caught exception is logged and also
     * leaves 0, so callers must treat 0 as not found.
     */
    private static int getId(String packageName, String type, String name) {
        int id = 0;
        try {
            id = sContext.getResources().getIdentifier(name, type, packageName);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return id;
    }

    /**
     * Expects a single int field under R.styleable; an array-valued entry must go through
     * getStyleableArray, as the cast here is to Integer.
     */
    public static int getStyleable(String str) {
        return ((Integer) getResourceId(str, "styleable")).intValue();
    }

    public static int[] getStyleableArray(String name) {
        return (int[]) getResourceId(name, "styleable");
    }

    /**
     * 通过反射从应用的 R 类中读取指定内部类的字段值
     */
    @SuppressWarnings({ "rawtypes" })
    private static Object getResourceId(String name, String className) {
        Object obj = null;
        String pkg = sContext.getPackageName();
        String cls = pkg + ".R";
        try {
            // Scans the nested classes of <package>.R for the one whose simple name equals
            // className, then its public fields for name; get(null) works because R fields are
            // static. If any step fails, null is returned.
            Class rclass = Class.forName(cls);
            Class[] classes = rclass.getClasses();
            for (Class rclass2 : classes) {
                if (rclass2.getSimpleName().equals(className)) {
                    Field[] field = rclass2.getFields();
                    for (Field field2 : field) {
                        String cname = field2.getName();
                        if (cname.equals(name)) {
                            System.out.println(cname);
                            return field2.get(null);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
