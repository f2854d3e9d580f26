package com.tv.wellavex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogServiceTest {

    @Test
    public void startShowsTheWelfarePopupAndDestroyRemovesIt() {
        ServiceController<DialogService> controller = Robolectric.buildService(DialogService.class).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        assertTrue(views.get(0) instanceof RelativeLayout);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, ((WindowManager.LayoutParams) views.get(0).getLayoutParams()).type);
        controller.destroy();
        assertTrue(views.isEmpty() || ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews().isEmpty());
    }

    /** Started again while it shows, it still shows one popup, which destroy removes. */
    @Test
    public void aSecondStartKeepsOnePopupAndDestroyRemovesIt() {
        ServiceController<DialogService> controller = Robolectric.buildService(DialogService.class).create().startCommand(0, 1);
        controller.startCommand(0, 2);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm);
        assertEquals(1, shadow.getViews().size());
        controller.destroy();
        assertTrue(shadow.getViews().isEmpty());
    }
}
