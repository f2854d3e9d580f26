/*
 * Adds the loading view once to the container, placed in the middle of the screen size stored in
 * CacheDirectory.
 */
package base.view;

import android.view.ViewGroup;

import app.util.AppUtils;
import base.cache.CacheDirectory;

final class ShowLoadingRunnable implements Runnable
{
    private LoadingView loadingView;
    private ViewGroup container;

    ShowLoadingRunnable(LoadingView loadingObj, ViewGroup viewGroup)
    {
        this.loadingView = loadingObj;
        this.container  = viewGroup;
    }

    // Centres the 200x200 loading view on the screen.
    @Override
    public final void run()
    {
        if ((ViewGroup)loadingView.selfView.getParent() == null)
        {
            // Example: a width of 1920 gives (1920 - 200) / 2 = 860 and a height of 1080 gives
            // 440; integer division drops any half pixel.
            int x = (CacheDirectory.screenWidth - 200) / 2;
            int y = (CacheDirectory.screenHeight - 200) / 2;

            container.addView(loadingView.selfView, AppUtils.createRelativeLayoutParams(x, y, 200, 200, false));
        }
    }
}
