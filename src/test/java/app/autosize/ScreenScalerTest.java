package app.autosize;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.gonzalez.view.GonImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sizes designed for 1920x1080 come out in proportion on a 1280x720 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ScreenScalerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ScreenScaler.init(context);
    }

    @Test
    public void layoutSizesAndMarginsScaleToTheScreen() {
        assertEquals(20, ScreenScaler.scaleWidth(30));
        assertEquals(1, ScreenScaler.scaleHeight(1));

        View view = new View(context);
        ScreenScaler.setLayoutMargins(view, 300, ViewGroup.LayoutParams.MATCH_PARENT, 30, 60);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(200, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(20, lp.leftMargin);
        assertEquals(40, lp.topMargin);

        View bare = new View(context);
        ScreenScaler.setScaledMargins(bare, 0, 90, 0, 0);
        assertEquals(60, ((ViewGroup.MarginLayoutParams) bare.getLayoutParams()).topMargin);
    }

    @Test
    public void layoutSizeConvertsPlainParams() {
        View row = new View(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        ScreenScaler.setLayoutSize(row, 300, 90);
        assertEquals(200, row.getLayoutParams().width);
        assertEquals(60, row.getLayoutParams().height);
    }

    @Test
    public void gonViewsKeepTheirGonSizeWhenAdded() {
        GonImageView image = new GonImageView(context);
        image.setGonSize(192, 108);
        image.setGonMarginLeft(30);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(image, new FrameLayout.LayoutParams(-2, -2));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
        assertEquals(128, lp.width);
        assertEquals(72, lp.height);
        assertEquals(20, lp.leftMargin);
        assertEquals(192, image.getGonWidth());
    }
}
