/*
 * Gathers device and firmware facts as a PropertySet: build identifiers, host, user and tags,
 * product brand, model and locale, CPU ABIs, chip platform, serial number, support phone and
 * display panel size. Most keys hold Strings, but the SDK level and incremental build use Integer,
 * the build time uses java.util.Date and the panel size uses android.graphics.Point. Callers must
 * therefore store and read those keys with the matching type. Like the other info classes, it can
 * be built from another SystemInfo or rebuilt from a Parcel through its CREATOR.
 */
package com.ixraren.base.info;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet.PropertySetCreattor;

import java.util.Date;

/**
 * 系统信息
 * 
 * 
 */
public class SystemInfo extends PropertySet {
    public static final PropKey<String> PROP_BUILD_DISPLAY_ID = new PropKey<String>("屏幕ID");
    /**
     * Typed Integer, so the SDK level is stored as a number rather than in the String form used by
     * most neighbouring keys.
     */
    public static final PropKey<Integer> PROP_BUILD_VERSION_SDK = new PropKey<Integer>("SDK版本");
    public static final PropKey<String> PROP_BUILD_HOST = new PropKey<String>("构建环境");
    public static final PropKey<String> PROP_BUILD_ID = new PropKey<String>("构建ID");
    public static final PropKey<String> PROP_BUILD_TAGS = new PropKey<String>("构建标签");
    public static final PropKey<String> PROP_BUILD_TYPE = new PropKey<String>("构建方式");
    public static final PropKey<String> PROP_BUILD_USER = new PropKey<String>("构建账号");
    public static final PropKey<String> PROP_BUILD_VERSION_CODENAME = new PropKey<String>("构建版本号");
    public static final PropKey<String> PROP_BUILD_VERSION_RELEASE = new PropKey<String>("构建版本");
    /**
     * The diamond infers Integer from the declared type, so this incremental build value is
     * numeric too.
     */
    public static final PropKey<Integer> PROP_BUILD_VERSION_INCREMENTAL = new PropKey<>("构建号");
    /**
     * Holds a Date object rather than a formatted String.
     */
    public static final PropKey<Date> PROP_BUILD_DATE = new PropKey<Date>("构建时间");
    public static final PropKey<String> PROP_PRODUCT_BOARD = new PropKey<String>("主板型号");
    public static final PropKey<String> PROP_PRODUCT_BRAND = new PropKey<String>("产品品牌");
    public static final PropKey<String> PROP_PRODUCT_CHANNEL = new PropKey<String>("产品渠道号");
    public static final PropKey<String> PROP_PRODUCT_CPU_ABI = new PropKey<String>("CPU体系");
    public static final PropKey<String> PROP_PRODUCT_CPU_ABI2 = new PropKey<String>("CPU体系2");
    public static final PropKey<String> PROP_PRODUCT_CPU_MANUFACTURER = new PropKey<String>("制造商");
    public static final PropKey<String> PROP_PRODUCT_DEVICE = new PropKey<String>("设备型号");
    public static final PropKey<String> PROP_PRODUCT_LOCALE_LANGUAGE = new PropKey<String>("系统语言");
    public static final PropKey<String> PROP_PRODUCT_LOCALE_REGION = new PropKey<String>("系统地区");
    public static final PropKey<String> PROP_PRODUCT_MARKET = new PropKey<String>("产品市场");
    public static final PropKey<String> PROP_PRODUCT_MODEL = new PropKey<String>("产品型号");
    public static final PropKey<String> PROP_PRODUCT_NAME = new PropKey<String>("产品名称");
    public static final PropKey<String> PROP_PRODUCT_VERSION = new PropKey<String>("产品版本");
    public static final PropKey<String> PROP_PHONE = new PropKey<String>("客服电话");
    /**
     * Stores the panel size as an android.graphics.Point, a pair of int coordinates, rather than
     * as text.
     */
    public static final PropKey<Point> PROP_DISPLAY_PANEL_SIZE = new PropKey<Point>("屏幕尺寸");
    public static final PropKey<String> PROP_SERIAL_NO = new PropKey<String>("设备序列号");
    public static final PropKey<String> PROP_HARDWARE = new PropKey<String>("芯片型号");
    public static final PropKey<String> PROP_BOARD_PLATFORM = new PropKey<String>("芯片平台");
    public static final PropKey<String> PROP_MODEL_ID = new PropKey<String>("产品型号ID");
    public static final PropKey<String> PROP_MODEL_NO = new PropKey<String>("产品型号编号");

    public static final PropKey<String> PROP_CONTROL_MODEL = new PropKey<String>("控制模式");

    public SystemInfo() {
        super();
    }

    public SystemInfo(SystemInfo o) {
        super(o);
    }

    public SystemInfo(Parcel p) {
        // Starting from an empty set means only the Parcel's contents end up in the object.
        super();
        readFromParcel(p);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static final Parcelable.Creator<SystemInfo> CREATOR = PropertySetCreattor.get(SystemInfo.class);

}
