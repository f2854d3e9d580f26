package app.device2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The permissions the ad downloader gives its cached APK so the system installer can read it. */
public class StorageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCachedApkIsReadableButNotWritableByOthers() throws Exception {
        File apk = folder.newFile("game.apk");

        StorageUtils.grantPermissions(apk.getAbsolutePath());

        Set<PosixFilePermission> perms = Files.getPosixFilePermissions(apk.toPath());
        assertTrue(perms.contains(PosixFilePermission.OTHERS_READ));
        assertFalse(perms.contains(PosixFilePermission.OTHERS_WRITE));
    }
}
