/*
 * Turns a loaded ad placement into a RecommendPresenter whose app list has icons attached and
 * lists apps not installed on the device before installed ones, each group keeping its original
 * order. onLoadedAd empties that list again.
 */
package app.ad.exit;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.ArrayList;
import java.util.List;

import app.ad.error.ErrorCodeException;
import app.recommend.view.AppInfo;
import app.recommend.view.RecommendPresenter;
import app.ad.load.AdLoader;
import app.ad.model.AdPlacement;
import app.device2.PackageUtils;
import l.a.a.imagecache.AdManager;
import app.dispatch.Dispatcher;

public class AdDataLoader extends AdLoader<RecommendPresenter> {

    public AdDataLoader(Dispatcher hostHandler) {
        super(hostHandler);
    }

    /**
     * Clears the result's app list in place.
     */
    @Override
    public void onLoadedAd(RecommendPresenter result) {
        //首先清理数据
        result.getRecommendApps().clear();
    }

    @Override
    public RecommendPresenter createResult(AdPlacement data) throws Throwable {
        // A null placement returns null without loading anything.
        RecommendPresenter result = null;
        if (data != null) {
            result = new RecommendPresenter(data);
            List<AppInfo> appDatas = data.getAdvertisement().getAppData();
            List recommendApps = new ArrayList<AppInfo>();
            Bitmap testIcon;
            AppInfo appInfo;
            //遍历预处理列表
            for (int i = 0; i < appDatas.size(); i++) {
                appInfo = appDatas.get(i);
                //加载配置中的图片
                Log.d("当前数据", appInfo.getPackageName());
                // Each icon comes from AdManager, keyed by the app's version-name value; a null
                // bitmap leaves the app's icon unchanged.
                testIcon = AdManager.getInstance().loadBitmap(appInfo.getVersionName(),
                        DalsariaAdManager.getInstance().getApplicationContext(),
                        new AdManager.ImageLoadCallback() {
                            @Override
                            public void onTimeout() {
                                throw new ErrorCodeException("download image over time and skip ad!!!");
                            }
                        });
                if (null != testIcon) {
                    appInfo.setIcon(testIcon);
                }
                // apps not yet installed go first
                if(!PackageUtils.isPackageInstalled(DalsariaAdManager.getInstance().getApplicationContext(), appInfo.getPackageName())){
                    recommendApps.add(appInfo);
                }
            }
            // Example: A installed, B and C not, gives recommendApps [B, C]; removeAll leaves [A]
            // in the list returned by getAppData; addAll yields [B, C, A].
            appDatas.removeAll(recommendApps);
            recommendApps.addAll(appDatas);
            result.setRecommendApps(recommendApps);
            // Logs each final entry; the raw list only ever holds AppInfo objects.
            for (Object recommendApp : recommendApps) {
                AppInfo info=(AppInfo)recommendApp;
                Log.d("真实数据", info.getPackageName()+"----"+info.getName());
            }
        }
        return result;
    }
}
