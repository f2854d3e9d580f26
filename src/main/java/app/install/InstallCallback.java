/*
 * Receives the outcome of one install or uninstall attempt.
 */
package app.install;

import com.dalsaria.carpo.core.InstallData;

public interface InstallCallback {
    void onFailure(InstallData installData);

    void onSuccess(InstallData installData);
}
