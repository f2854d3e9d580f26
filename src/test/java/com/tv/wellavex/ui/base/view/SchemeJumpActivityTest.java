package com.tv.wellavex.ui.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.ui.video.detail.JumpTransitActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link, fired as the system fires it, reaches the screen that its action names. */
@RunWith(RobolectricTestRunner.class)
public class SchemeJumpActivityTest {

    @Before
    public void agreementAccepted() {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
    }

    private static SchemeJumpActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        String target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        assertEquals(SchemeJumpActivity.class.getName(), target);
        return Robolectric.buildActivity(SchemeJumpActivity.class, intent).setup().get();
    }

    @Test
    public void playDetailLinkOpensTheVideoById() {
        SchemeJumpActivity activity = open("dbys://schemejump?action=playdetail&vid=42");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JumpTransitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownActionOpensNothing() {
        SchemeJumpActivity activity = open("dbys://schemejump?action=nowhere");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
