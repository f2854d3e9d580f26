package com.norlelor.video.player.feature.ui.overlay;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewControllerTest {
    @Test
    public void theStyleOfAShownViewFollowsItsShowType() {
        PlayerViewController viewController = new PlayerViewController();
        IShowController tip = new TipController();
        viewController.registerView(IShowController.Key.COMMON_TIP_VIEW, tip);
        viewController.show(IShowController.Key.COMMON_TIP_VIEW, IShowController.ShowType.SHOW_TYPE_NORMAL);

        assertEquals(IShowController.UIStyle.COMMON_TIP_VIEW_A,
                viewController.getUIStyle(IShowController.Key.COMMON_TIP_VIEW));
    }

    /** A tip whose style depends on how it is shown. */
    private static class TipController implements IShowController {
        @Override
        public String getUIStyle(int showType) {
            switch (showType) {
                case ShowType.SHOW_TYPE_NORMAL:
                    return UIStyle.COMMON_TIP_VIEW_A;
                case ShowType.SHOW_TYPE_LOADINGVIEW_FOCUSED_PREVIEW_SCALE:
                    return UIStyle.COMMON_TIP_VIEW_B;
                default:
                    return "";
            }
        }

        @Override
        public void hide(int viewKey, Bundle bundle, boolean immediately, int hideType) {
        }

        @Override
        public boolean isNeedClear() {
            return true;
        }

        @Override
        public boolean onResumeCanShow(int viewKey, Bundle bundle) {
            return true;
        }

        @Override
        public void onShowBlocked() {
        }

        @Override
        public void onShowReady(int viewKey, Bundle bundle) {
        }

        @Override
        public void show(int viewKey, Bundle bundle) {
        }

        @Override
        public ViewStatus getCurrentState() {
            return ViewStatus.STATUS_SHOW;
        }

        @Override
        public int getPriority(int viewKey) {
            return 1;
        }

        @Override
        public int getHideDelayTime(int viewKey, int viewType) {
            return 0;
        }

        @Override
        public HashSet<String> getTogetherShowList(int viewKey, int viewType) {
            return null;
        }
    }
}
