/*
 * Contract shared by the installers: each call reports its outcome through the callback, together
 * with the same InstallData.
 */
package app.installer2;

import android.content.Context;

import com.dalsaria.carpo.core.InstallData;

import app.install.InstallCallback;

public interface Installer {
    void install(Context context, InstallData data, InstallCallback callback);

    void uninstall(Context context, InstallData data, InstallCallback callback);
}
