package com.tv.wellavex.ui.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.base.view.SchemeJumpActivity;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/** Opening a video screen as its caller does: an outside link through SchemeJumpActivity, or a caller's own start call. */
public final class VideoScreens {
    private VideoScreens() {
    }

    /** The screen that the link (dbys://schemejump?action=...) opens. */
    public static Activity fromLink(String link) throws ClassNotFoundException {
        Activity scheme = Screens.start(SchemeJumpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return open(Screens.nextStarted(scheme));
    }

    /** The screen that the call starts from a caller activity. */
    public static Activity from(Consumer<Activity> call) throws ClassNotFoundException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(caller);
        return open(shadowOf(caller).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Screens.start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
