/*
 * Base ad view that takes each placement's view type from its advertisement's ad type, defaulting
 * to AdType.UNKNOWN, so subclasses can register one factory per type. Building one from an
 * Activity also runs a permission check.
 */
package app.ad.provider;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;

import app.ad.model.AdPlacement;
import app.ad.model.AdType;
import app.ad.request.AdLoadable;
import app.ad.view3.AdEntry;
import app.device2.PermissionChecker;

public class BaseAd extends TypedAdView<AdEntry<AdPlacement>> {

    public BaseAd(@NonNull Context context, @NonNull AdPosition adPosition,@NonNull AdLoadable provider) {
        super(context, adPosition,provider);
        if (context instanceof Activity) {
            PermissionChecker.checkPermissions((Activity) context);
        }
    }

    @Override
    public int getViewType(@NonNull AdPlacement item) {
        return item.getAdvertisement().getAdTypeOrDefault(AdType.UNKNOWN.getValue());
    }
}
