package app.ad.model;

import java.io.Serializable;

/**
 * The app icon an ad shows beside its material, one per app package.
 */
public class AdIcon implements Serializable {
    public String packageName;
    public String url;
    public String md5;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
