/*
 * Annotation type that declares no elements, only nine int log-field codes numbered 0 to 8.
 */
package com.zenderex.logupdate;

public @interface ILogType {
    int UUID = 0;
    int VERSIONCODE = 1;
    int CHANNEL = 2;
    int SYSTEM_CODE = 3;
    int NET_STATE = 4;
    int IP = 5;
    int DEVICE_INFO = 6;
    int FACTORY = 7;
    int STORAGE_SPACE = 8;

}
