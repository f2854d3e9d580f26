/*
 * Reports install progress, outcomes and log text back to the host.
 */
package app.install;

import com.dalsaria.carpo.core.InstallData;

public interface InstallListener {

    void onStart(InstallData installData);

    void onComplete(InstallData installData);

    void onFailed(InstallData installData);

    void onLog(String message);
}
