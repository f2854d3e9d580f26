package app.storage2;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class HiddenDirectory {
    public static final String NAME = ".euthenia";

    /**
     * The SDK's hidden folder on external storage, created when missing.
     */
    public static File ensureHiddenDir() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), NAME);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        return dir;
    }
}
