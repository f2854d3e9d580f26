package com.ixraren.base.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

/** Finds the application's own resources by name. */
public class ResourceHelper {
    private final Context mContext;

    public ResourceHelper(Context context) {
        mContext = context;
    }

    /** The descriptor of resource name of type (e.g. "raw"); null if there is none. */
    public AssetFileDescriptor getRawResourceFd(String name, String type) {
        Resources res = mContext.getResources();
        int id = res.getIdentifier(name, type, mContext.getPackageName());
        return id == 0 ? null : res.openRawResourceFd(id);
    }
}
