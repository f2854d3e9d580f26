package com.norlelor.video.player.interact.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PlayerInteractFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unpackByPathsExtractsIntoTheGivenFolder() throws Exception {
        File zip = new File(tmp.newFolder("in"), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("res/a.txt"));
            out.write("hello".getBytes("UTF-8"));
            out.closeEntry();
        }
        File dest = new File(tmp.getRoot(), "out");
        PlayerInteractFileUtils.unpack(zip.getPath(), dest.getPath());
        assertTrue(new File(dest, "res/a.txt").isFile());
    }
}
