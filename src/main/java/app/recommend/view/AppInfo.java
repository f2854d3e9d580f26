/*
 * Holds one recommended app's metadata, its download details, an optional decoded icon and an
 * optional AppStateReceiver, through plain getters and setters. Equality rests on the package name
 * alone. RecommendView relies on this when it removes an installed app from its list and appends
 * it again.
 */
package app.recommend.view;

import android.graphics.Bitmap;

import java.io.Serializable;

import app.sdk.core.system.launch.AppStateReceiver;

public class AppInfo implements Serializable {

    public String name;
    public String label;
    public String url;
    public String packageName;
    public String iconUrl;
    public Bitmap icon;
    public String downloadUrl;
    public String size;
    public String description;
    public String md5;
    public String versionName;
    public String downloadId;
    public String filePath;
    public String path;


    public AppStateReceiver receiver;

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Two instances are equal when their package names match, whatever their other fields hold;
     * null gives false. The argument is cast without a type check, so an object of another type
     * throws ClassCastException. This instance's packageName must be set before comparing.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        // Because of this, List.remove and indexOf on AppInfo lists find the first entry with the
        // same package name, not the same object.
        return packageName.equals(((AppInfo) obj).getPackageName());
    }



    public String getLabel() {
        return label;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public AppStateReceiver getReceiver() {
        return receiver;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setReceiver(AppStateReceiver receiver) {
        this.receiver = receiver;
    }

}
