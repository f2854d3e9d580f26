package com.tv.wellavex.util.BitMapFun;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {
    @Test
    public void showsTheSampleGrid() {
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ImageGridFragment");
        GridView grid = (GridView) fragment.getView();
        assertEquals(Images.imageThumbUrls.length, grid.getAdapter().getCount());
    }
}
