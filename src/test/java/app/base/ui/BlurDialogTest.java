package app.base.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A blurring dialog lays the blurred window under its content. */
@RunWith(RobolectricTestRunner.class)
public class BlurDialogTest {

    /** The blurred picture stays drawable once it is the shadow's background. */
    @Test
    public void theBlurredBackgroundCanBeDrawn() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BlurDialog dialog = new BlurDialog(screen);
        dialog.blurEnabled = true;
        dialog.show();
        dialog.startBlur(screen);
        dialog.blurTask.get();
        Screens.pause();
        Drawable background = dialog.shadowView.getBackground();
        assertTrue(background instanceof BitmapDrawable);
        assertFalse("the background's bitmap was recycled", ((BitmapDrawable) background).getBitmap().isRecycled());
    }

    /** A dialog shown again blurs the window again. */
    @Test
    public void aDialogShownAgainBlursAgain() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BlurDialog dialog = new BlurDialog(screen);
        dialog.blurEnabled = true;
        dialog.show();
        dialog.startBlur(screen);
        dialog.blurTask.get();
        Screens.pause();
        dialog.dismiss();
        dialog.show();
        dialog.startBlur(screen);
        dialog.blurTask.get();
        Screens.pause();
        assertTrue(dialog.shadowView.getBackground() instanceof BitmapDrawable);
    }
}
