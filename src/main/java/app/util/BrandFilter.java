package app.util;

import android.os.Build;

import com.tv.wellavex.R;

import java.util.Arrays;

import app.provider.ProviderApplication;

/**
 * Devices whose brand is listed in the settings (res/values arrays filtered_brands and
 * filtered_brands_alt) get no in-app update check and show the buy-record tile instead of welfare.
 */
public final class BrandFilter {

    private BrandFilter() {
    }

    public static boolean isFilteredBrand() {
        return isListed(R.array.filtered_brands);
    }

    public static boolean isFilteredBrandAlt() {
        return isListed(R.array.filtered_brands_alt);
    }

    private static boolean isListed(int arrayId) {
        ProviderApplication app = ProviderApplication.getInstance();
        return app != null && Arrays.asList(app.getResources().getStringArray(arrayId)).contains(Build.BRAND);
    }
}
