package com.ixraren.ottplayer.app;

public class Constants$QosParameters {
    /**
     * The keys mix camelCase and snake_case. Each one must be kept byte for byte.
     */
    public final static String QOS_TYPE = "qosType";
    public final static String QOS_TYPE_NAME = "qosTypeName";
    public final static String QOS_FT = "qosFt";
    /** 机型 */
    public final static String QOS_DEVICE = "device";
    /** 设备类型 */
    public final static String QOS_DEVICE_TYPE = "device_type";
    public final static String QOS_SECTIONID = "sectionId";
    public final static String QOS_TRACEID = "traceId";
    public final static String QOS_ROM_CHANNEL = "rom_channel";
    public final static String QOS_SERIAL = "serial";
    public final static String QOS_APKNAME = "apkName";

    /**
     * Only stored by the constructor. The keys are static.
     */
    final Constants parent;

    public Constants$QosParameters(Constants parent) {
        this.parent = parent;
    }
}
