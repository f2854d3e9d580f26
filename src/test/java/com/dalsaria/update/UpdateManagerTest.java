package com.dalsaria.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalsaria.update.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.updateserver.UpdateServer;
import updater.common.storage.UpdateStorage;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void checkFindsNewerVersionAndOpensUpdateDialog() throws Exception {
        UpdateServer server = new UpdateServer();
        server.publish("key1", new UpdateServer.Release(2, "2.0", "fixes", false, new byte[2048]));
        UpdateStorage.updateHost = server.host();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateManager manager = new UpdateManager(activity, "key1");
            final Boolean[] result = new Boolean[1];
            manager.setListener(update -> result[0] = update);
            manager.check(true);
            for (int i = 0; i < 100 && result[0] == null; i++) {
                Thread.sleep(50);
            }
            assertTrue(result[0]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(UpdateDialog.class.getName(), next.getComponent().getClassName());
            UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, next).setup().get();
            assertEquals("V2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("fixes"));
        } finally {
            server.stop();
        }
    }
}
