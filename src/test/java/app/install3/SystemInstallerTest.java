package app.install3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dalsaria.carpo.core.InstallData;
import com.dalsaria.carpo.core.receiver.SystemInstallerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.install.InstallCallback;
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
        Uri shared = FileProvider.getUriForFile(app, app.getPackageName() + ".dbfileprovider", apk);
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(shared, "application/vnd.android.package-archive");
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
        assertEquals(shared, started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        pm.installPackage(archive);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed.size());
        assertEquals(InstallData.CARPO_INSTALL_SUCCESS, completed.get(0).getResult());
    }

    @Test
    public void aReplacedPackageIsReportedAsAnUpdateWithItsNewVersion() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo updated = new PackageInfo();
        updated.packageName = "com.example.game";
        updated.versionCode = 8;
        shadowOf(app.getPackageManager()).installPackage(updated);
        List<InstallData> results = new ArrayList<>();
        SystemInstallerReceiver receiver = new SystemInstallerReceiver(app, new InstallCallback() {
            public void onFailure(InstallData data) {}
            public void onSuccess(InstallData data) { results.add(data); }
        });

        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.game")));

        assertEquals(1, results.size());
        assertEquals(InstallData.CARPO_UPDATE_SUCCESS, results.get(0).getResult());
        assertTrue(results.get(0).isInstall());
        assertEquals(8, results.get(0).getVersionCode());
    }
}
