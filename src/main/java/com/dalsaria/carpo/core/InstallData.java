/*
 * Carries the outcome of one package install, update or uninstall: the package and file, its
 * version code, a CARPO_* result code, an INSTALL_TYPE_* method and progress flags. Producers such
 * as the package broadcast receiver fill it through setters and pass it to a callback. Only file,
 * packageName and versionCode take part in equals and hashCode, so two records with different
 * results for the same package and version compare equal.
 */
package com.dalsaria.carpo.core;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class InstallData implements Serializable {

    /**
     * Result codes for the result field: negatives are failures and positives successes. The int
     * default 0 matches none of them, so a fresh object carries no result.
     */
    public static final int CARPO_INSTALL_FAILURE = -1;
    public static final int CARPO_INSTALL_SUCCESS = 1;

    public static final int CARPO_UPDATE_SUCCESS  = 2;

    public static final int CARPO_UNINSTALL_FAILURE = -2;
    public static final int CARPO_UNINSTALL_SUCCESS = 3;

    /**
     * Values for installType, which starts at INSTALL_TYPE_UN_KNOW (0).
     */
    public static final int INSTALL_TYPE_UN_KNOW = 0;
    public static final int INSTALL_TYPE_PM = 1;
    public static final int INSTALL_TYPE_ADB = 2;
    public static final int INSTALL_TYPE_SYSTEM = 3;

    public int result;
    public String resultMsg;
    public int installType = INSTALL_TYPE_UN_KNOW;
    public String uid;
    public int pn_id;
    public boolean in_pn;
    public String installingMsg;
    public boolean isRuning;

    public int getPn_id() {
        return pn_id;
    }

    public boolean isIn_pn() {
        return in_pn;
    }

    public void setIn_pn(boolean in_pn) {
        this.in_pn = in_pn;
    }

    public void setPn_id(int pn_id) {
        this.pn_id = pn_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * equals and hashCode call methods on file directly, so file must be non-null before either is
     * used. Records with no file set it to the text "null" instead.
     */
    public String file;
    public boolean isInstall;
    public String packageName;
    public int versionCode;


    /**
     * Builds a placeholder uninstall record with file and packageName set to the text "null", so
     * equals and hashCode can run on it. result and versionCode stay 0.
     */
    @NonNull
    public static InstallData getEmptyUnInstallData() {
        InstallData installData = new InstallData();
        installData.setInstall(false);
        installData.setFile("null");
        installData.setPackageName("null");
        return installData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class check rather than instanceof, so a subclass instance never equals an
        // InstallData.
        if (o == null || InstallData.class != o.getClass()) {
            return false;
        }

        InstallData that = (InstallData) o;

        if (versionCode != that.versionCode) {
            return false;
        }
        if (!file.equals(that.file)) {
            return false;
        }
        // packageName may be null, and two null names count as equal.
        return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal records
        // hash alike.
        int result = file.hashCode();
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        result = 31 * result + versionCode;
        return result;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Prints only the identity fields and isInstall; result, resultMsg and installType are
        // left out.
        return "InstallData{" +
                "file='" + file + '\'' +
                ", isInstall=" + isInstall +
                ", packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }


    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getInstallType() {
        return installType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public String getInstallingMsg() {
        return installingMsg;
    }

    public void setInstallingMsg(String installingMsg) {
        this.installingMsg = installingMsg;
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void setRuning(boolean runing) {
        isRuning = runing;
    }
}
