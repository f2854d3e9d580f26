package com.tv.wellavex.ui.primaryschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;

import app.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimarySchoolActivityTest {
    @Test
    public void aFocusedNavItemShowsItsHighlight() {
        // The app's first screen (ui.base.BaseActivity) records the touch mode before any other.
        ResourceUtil.setCachedFlag(false);
        PrimarySchoolActivity activity = Robolectric.buildActivity(PrimarySchoolActivity.class).setup().get();
        ViewGroup item = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.primary_school_nav)).getChildAt(0);
        activity.onFocusChange(item, true);
        assertEquals(View.VISIBLE, item.findViewById(R.id.primary_school_nav_highlight).getVisibility());
        assertTrue(item.findViewById(R.id.primary_school_nav_title).isSelected());
    }
}
