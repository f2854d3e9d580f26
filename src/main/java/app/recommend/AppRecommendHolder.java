/*
 * Pairs a recommended-app entity with whether its package is installed.
 */
package app.recommend;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.appUtil.PackageUtil;

public class AppRecommendHolder {
    public boolean installed;
    public AppRecommendEntity entity;

    public AppRecommendHolder(AppRecommendEntity entity) {
        if (entity == null) return;
        this.entity = entity;
        String packageName = entity.getPackname();
        // Checked once, here, so the flag does not follow later installs or removals; a null
        // entity leaves installed false and entity null.
        installed = PackageUtil.isAppInstalled(TV_application.getInstance(), packageName);
    }

    public AppRecommendEntity getEntity() {
        return entity;
    }
}
