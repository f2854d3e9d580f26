package com.dalsaria.carpo;

public enum EmInstallerType {
    /**
     * Used when the install or uninstall method is not known.
     */
    unKnow,
    /**
     * 安装方式 pm install
     */
    pmInstall,
    /**
     * adb install
     */
    adbInstall,
    /**
     * system install
     */
    systemInstall,
    /**
     * pm uninstall
     */
    pmUnInstall,
    /**
     * adb uninstall
     */
    adbUninstall,
    /**
     * system uninstall
     */
    systemUnInstall,
}
