/*
 * Wraps an AdPlacement as an AdEntry and carries the recommended apps. setRecommendApps takes a
 * raw List, so element types are not checked when it is assigned.
 */
package app.recommend.view;

import androidx.annotation.NonNull;

import java.util.List;

import app.ad.model.AdPlacement;
import app.ad.view3.AdEntry;

public class RecommendPresenter extends AdEntry<AdPlacement> {

    public List<AppInfo> recommendApps;

    public RecommendPresenter(@NonNull AdPlacement model) {
        super(model);
    }

    public List<AppInfo> getRecommendApps() {
        return recommendApps;
    }

    public void setRecommendApps(List recommendApps) {
        this.recommendApps = recommendApps;
    }

}
