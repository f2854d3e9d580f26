package com.tv.wellavex.ui.main.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class PlainFragment extends BaseFragment {
        @Override
        public VerticalGridView createGridView() {
            return null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** Once added to an activity, the fragment's loading call shows the presenter's loading dialog. */
    @Test
    public void anAttachedFragmentShowsItsLoading() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainFragment fragment = new PlainFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "plain").commitNow();

        fragment.showHostLoading("");

        assertNotNull(fragment.presenter.loadingDialog);
        assertTrue(fragment.presenter.loadingDialog.isShowing());
    }
}
