package com.dalsaria.update.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.update.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once the store the update dialog sent the user to is installed, it opens on the update's detail page. */
@RunWith(RobolectricTestRunner.class)
public class PackageAddedReceiverTest {

    @Test
    public void theInstalledStoreOpensTheUpdatesDetailOtherPackagesOpenNothing() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateDialog.detailUrl = "http://127.0.0.1/app/detail/42";

        new PackageAddedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        assertNull(shadowOf(app).getNextStartedActivity());

        new PackageAddedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.dalvino")));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalvino.action.act.detail", store.getAction());
        assertEquals("com.dalvino", store.getPackage());
        assertEquals("http://127.0.0.1/app/detail/42", store.getStringExtra("url"));
        assertEquals("DBUpdate", store.getStringExtra("transfer"));
    }
}
