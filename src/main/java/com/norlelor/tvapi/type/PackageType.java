package com.norlelor.tvapi.type;

/**
 * Whether a user holds a VIP package (User.getPackageType: NO_PACKAGE without VIP info).
 */
public enum PackageType {
    NO_PACKAGE, VIP_PACKAGE
}
