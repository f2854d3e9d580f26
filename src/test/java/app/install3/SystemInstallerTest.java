package app.install3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dalsaria.carpo.core.InstallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.install.InstallListener;
import app.install.InstallManager;

@RunWith(RobolectricTestRunner.class)
public class SystemInstallerTest {

    @Test
    public void apkGoesToTheSystemInstallerAndThePackageAddedBroadcastCompletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        File apk = new File(app.getCacheDir(), "game.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.game";
        archive.versionCode = 7;
        pm.setPackageArchiveInfo(apk.getPath(), archive);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        ResolveInfo installerUi = new ResolveInfo();
        installerUi.activityInfo = new ActivityInfo();
        installerUi.activityInfo.packageName = "com.android.packageinstaller";
        installerUi.activityInfo.name = "InstallStart";
        pm.addResolveInfoForIntent(view, installerUi);
        List<InstallData> completed = new ArrayList<>();
        InstallManager.getInstance().init(app, new InstallListener() {
            public void onStart(InstallData data) {}
            public void onComplete(InstallData data) { completed.add(data); }
            public void onFailed(InstallData data) {}
            public void onLog(String message) {}
        });

        assertEquals(1, SystemInstaller.install(apk, "com.example.game", false));

        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(apk), started.getData());

        pm.installPackage(archive);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed.size());
        assertEquals(InstallData.CARPO_INSTALL_SUCCESS, completed.get(0).getResult());
    }
}
