package carpo.support.install.listener.secondary;

import android.util.Log;

import com.dalsaria.carpo.core.InstallData;

import app.install.InstallManager;
import app.provider.ProviderApplication;

/**
 * Carpo's second install listener: starts the install manager on the application, which from then
 * on hears the system's package broadcasts, and logs each install event.
 */
public class InstallListener implements app.install.InstallListener {
    private static final InstallListener instance = new InstallListener();

    public static InstallListener getInstance() {
        return instance;
    }

    public void start() {
        InstallManager.getInstance().init(ProviderApplication.getInstance(), this);
    }

    @Override
    public void onStart(InstallData installData) {
        Log.i("Carpo", "install start " + installData.getPackageName());
    }

    @Override
    public void onComplete(InstallData installData) {
        Log.i("Carpo", "install complete " + installData.getPackageName());
    }

    @Override
    public void onFailed(InstallData installData) {
        Log.i("Carpo", "install failed " + installData.getPackageName());
    }

    @Override
    public void onLog(String message) {
        Log.i("Carpo", message);
    }
}
