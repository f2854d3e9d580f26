package com.tv.wellavex.ui.celebrate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in card shows seven days; the sign button takes clicks while the server's status
 * allows signing (0 and others) and is shut when the status is 4 (no more signing).
 */
@RunWith(RobolectricTestRunner.class)
public class CelebrateSignRootViewTest {

    @Test
    public void signButtonFollowsTheServersStatus() {
        CelebrateSignRootView root = new CelebrateSignRootView(RuntimeEnvironment.getApplication());
        View signButton = root.findViewById(R.id.celebrateSignBt);
        assertEquals(7, ((ViewGroup) root.findViewById(R.id.celebrateSignDateLL)).getChildCount());

        root.bindSignData(new CelebrateSignDataEntity(4, 3, ""));
        assertFalse(signButton.isClickable());
        assertFalse(signButton.isFocusable());

        root.bindSignData(new CelebrateSignDataEntity(0, 3, ""));
        assertTrue(signButton.isClickable());
        assertTrue(signButton.isFocusable());
    }
}
