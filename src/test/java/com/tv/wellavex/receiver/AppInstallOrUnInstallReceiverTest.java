package com.tv.wellavex.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.tv.wellavex.bean.PackageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import app.packagewatch.PackageChangeNotifier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInstallOrUnInstallReceiverTest {
    @Test
    public void installBroadcastReachesTheWatchers() {
        Application app = RuntimeEnvironment.getApplication();
        final List<PackageModel> heard = new ArrayList<>();
        Observer watcher = (o, data) -> heard.add((PackageModel) data);
        PackageChangeNotifier.getInstance().addObserver(watcher);
        try {
            new AppInstallOrUnInstallReceiver().onReceive(app,
                    new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.vst.live")));
            assertEquals(1, heard.size());
            assertEquals("com.vst.live", heard.get(0).getPackageName());
            assertEquals(Intent.ACTION_PACKAGE_ADDED, heard.get(0).getAction());
        } finally {
            PackageChangeNotifier.getInstance().deleteObserver(watcher);
        }
    }
}
