package com.ixraren.base.plugin;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;

/**
 * What a plugin apk says about itself, in the xml resource its metadata
 * "com.ixraren.base.plugin" names: {@code <plugin name= class= depends="a,b" templates="x,y"/>}.
 */
class PluginInfo {
    File mApkPath;
    String mName;
    String mPluginClass;
    String[] mDepends;
    String[] mTemplates;

    PluginInfo(File apkPath) {
        mApkPath = apkPath;
        mName = apkPath.getName();
    }

    PluginInfo(String[] depends) {
        mDepends = depends;
    }

    boolean impt(Resources res, int xmlId) {
        XmlResourceParser parser = res.getXml(xmlId);
        try {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    if (name != null) {
                        mName = name;
                    }
                    mPluginClass = parser.getAttributeValue(null, "class");
                    mDepends = split(parser.getAttributeValue(null, "depends"));
                    mTemplates = split(parser.getAttributeValue(null, "templates"));
                    return true;
                }
            }
        } catch (Exception e) {
            android.util.Log.w("PluginInfo", "impt " + mApkPath, e);
        } finally {
            parser.close();
        }
        return false;
    }

    private static String[] split(String list) {
        return list == null || list.isEmpty() ? null : list.split("\\s*,\\s*");
    }

    @Override
    public String toString() {
        return "PluginInfo{" + mName + ", " + mApkPath + "}";
    }
}
