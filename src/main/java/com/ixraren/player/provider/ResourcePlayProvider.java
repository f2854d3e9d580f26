/*
 * Plays an app's resources as programs chosen by the URI path segments package/type/name. The
 * defaults are the running app's package and the drawable type. Given a name, one program is
 * listed; otherwise each public field of the package's nested R class for that type becomes a
 * program. Updating a program closes the previous program's descriptor first, so at most one is
 * held open through mLast.
 */
package com.ixraren.player.provider;

import android.content.Context;

import com.ixraren.base.debug.Log;
import com.ixraren.base.util.ResourceHelper;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Uri paths are [package]/[type]/[name]. If name is null,
 * then we use all resources of that type.
 */
public class ResourcePlayProvider extends BasePlayProvider {
    private static final String TAG = "ResourcePlayProvider";
    private Context mContext;
    private String mPack, mType, mName;
    ResourceHelper mRes;

    /**
     * Program whose descriptor was opened last; update closes it before loading the next one.
     */
    private ResourceProgram mLast;

    public ResourcePlayProvider(PlayTaskBox box, String uri) {
        super(uri);
        mContext = box.getContext();
        mRes = new ResourceHelper(mContext);

        mPack = mContext.getPackageName();
        mType = "drawable";

        // For example, segments [com.example.app, raw] give package com.example.app, type raw and
        // a null name, so every raw resource is listed; missing segments keep the defaults.
        List<String> paths = getUriPaths();
        if (paths.size() > 0) {
            mPack = paths.get(0);
        }

        if (paths.size() > 1) {
            mType = paths.get(1);
        }

        if (paths.size() > 2) {
            mName = paths.get(2);
        }
    }

    @Override
    protected PlayPackage create(String data) {
        return new ResourcePackage(data);
    }

    @Override
    protected void load(PlayPackage pkg, PlayInfo info) {
        List<PlayProgram> list = new ArrayList<PlayProgram>();
        if (mName != null) {
            list.add(new ResourceProgram(mName));
        } else {
            try {
                // Reads the nested R class by reflection, e.g. "com.example.R.raw". Each public
                // field name becomes one program. If the class is missing, the list stays empty.
                Class<?> kind = Class.forName(mPack + ".R$" + mType);
                Field[] fields = kind.getFields();
                for (Field field : fields) {
                    try {
                        list.add(new ResourceProgram(field.getName()));
                    } catch (Exception e) {
                        Log.w(TAG, "load", e);
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "load", e);
            }
        }
        // The list is set even when it is empty, for example when the R class or the type cannot
        // be found.
        pkg.setProgramList(list);
    }

    @Override
    protected void update(PlayProgram program) {
        ResourceProgram pro = (ResourceProgram) program;

        // Closing first keeps a single descriptor open; updating the same program again closes its
        // own descriptor and then reopens it.
        if (mLast != null) {
            mLast.clearFd();
            mLast = null;
        }

        // If the resource cannot be opened, the program still becomes mLast, but with no
        // descriptor.
        pro.loadResource(mRes, mType);

        mLast = pro;
    }

    public static class Factory extends PlayProviderFactory {
        @Override
        public PlayProvider create(PlayTaskBox box, String uri) {
            return new ResourcePlayProvider(box, uri);
        }

        @Override
        public String getDisplayName() {
            return "应用资源";
        }
    }
}
