/*
 * Adds the loading view to the container as a 200 by 200 box at the given x and y, using
 * relative-layout params from AppUtils, and only when the view has no parent yet.
 */
package base.view;

import android.view.ViewGroup;

import app.util.AppUtils;

final class ShowLoadingAtRunnable implements Runnable
{
    private LoadingView loadingView;
    private ViewGroup container;
    private int x;
    private int y;

    ShowLoadingAtRunnable(LoadingView loadingObj, ViewGroup viewGroup, int x, int y)
    {
        this.loadingView = loadingObj;
        this.container  = viewGroup;
        this.x             = x;
        this.y             = y;
    }

    @Override
    public final void run()
    {
        // The parent check stops the view from being added twice, which addView rejects with an
        // exception.
        if ((ViewGroup)loadingView.selfView.getParent() == null)
            container.addView(loadingView.selfView, AppUtils.createRelativeLayoutParams(x, y, 200, 200, false));
    }
}
