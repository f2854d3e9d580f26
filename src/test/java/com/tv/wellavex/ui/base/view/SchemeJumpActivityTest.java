package com.tv.wellavex.ui.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.ui.video.detail.JumpTransitActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An outside link, once the agreement is stored, opens the detail transit page for its vid and closes. */
@RunWith(RobolectricTestRunner.class)
public class SchemeJumpActivityTest {
    @Test
    public void aPlayDetailLinkOpensTheTransitPageWithItsVid() {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("test://jump?action=playdetail&vid=42"));
        SchemeJumpActivity activity = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JumpTransitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }
}
