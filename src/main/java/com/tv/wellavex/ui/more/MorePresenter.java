package com.tv.wellavex.ui.more;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dalsaria.andes.bean.AppInfoList;
import com.tv.wellavex.api.URLs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.callback.HttpCallback;
import app.http.client.HttpClient;
import app.net.json.JsonParser2;
import okhttp3.Call;

/**
 * Loads the "more" screen's app list: the server answers the market, the assistant and this app,
 * and the versions of the installed third-party apps it knows, for the screen to count updates.
 */
public class MorePresenter {

    /** The app list (the other version of this screen asks the same of its MOREBASE). */
    public static final String MOREBASE = URLs.URL_API_HOST + "/api/moreapps.php";

    private final MoreActivity view;

    public MorePresenter(MoreActivity view) {
        this.view = view;
    }

    public void requestAppList() {
        // the installed third-party apps, as "a,b,c"
        StringBuilder packs = new StringBuilder();
        List<PackageInfo> installed = view.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : installed) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (packs.length() > 0) {
                    packs.append(',');
                }
                packs.append(info.packageName);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("packs", packs.toString());
        HttpClient.request(8194, MOREBASE, params, new HttpCallback<AppInfoList>() {
            @Override
            public void onSuccess(AppInfoList response) {
                if (view.isFinishing()) {
                    return;
                }
                if (response == null || response.getMarket() == null) {
                    view.onDataEmpty();
                } else {
                    view.onAppListLoaded(response);
                }
            }

            @Override
            public void onResponse(String jsonStr) {
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (!view.isFinishing()) {
                    view.onDataEmpty();
                }
            }
        }, new JsonParser2<AppInfoList>(AppInfoList.class), view);
    }
}
