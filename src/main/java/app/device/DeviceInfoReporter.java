/*
 * Sends one device profile to the server, covering SDK level, MAC address, CPU, memory and
 * storage. The upload is recorded in DbFileSettings so it is not repeated. A failed request leaves
 * that flag unset, so the next report call tries again. Inherits post from TaskDispatcher for
 * running work on the database executor.
 */
package app.device;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import ad.storage.sqlite.DbFileSettings;
import app.ad.response.EmptyResponse;
import app.ads.request.core.Request2;
import app.ads.request.core.RequestFactory2;
import app.ads.request.core.ResponseListener;
import app.api.ApiUrls;
import app.device2.DeviceIdUtils;
import app.system.util.SystemInfoUtils;
import app.task.TaskDispatcher;

public class DeviceInfoReporter extends TaskDispatcher {

    public RequestFactory2 requestFactory = new RequestFactory2();

    public DeviceInfoReporter() {
    }

    public void report() {
        // Returns at once when an earlier upload was recorded.
        if (!DbFileSettings.isDeviceInfoUploaded()) {
            SystemInfoUtils.logMemTotal();
            Request2 request = requestFactory.create(ApiUrls.getDeviceRegisterUrl(), new EmptyResponse());

            request.setRetryOnFailure(true);
            request.setForceRefresh(true);

            // The "model" parameter carries the numeric SDK level.
            request.addParameter("model", Build.VERSION.SDK_INT);
            request.addParameter("mac", DeviceIdUtils.getMacAddress(DalsariaAdManager.getInstance().getApplicationContext()));
            request.addParameter("cpu", SystemInfoUtils.readCpuInfo());
            request.addParameter("men", SystemInfoUtils.getCachedValue());
            request.addParameter("storage", SystemInfoUtils.getStorageInfo(DalsariaAdManager.getInstance().getApplicationContext())); //内部存储空间

            request.usePost();

            request.setListener(new ResponseListener<EmptyResponse>() {
                @Override
                public void onSuccess(@NonNull EmptyResponse response) throws Throwable {
                    // Marked only on success; onFailed does nothing, so a failure leaves no trace.
                    DbFileSettings.markDeviceInfoUploaded();
                }

                @Override
                public void onFailed(int statusCode, String errorMsg, @Nullable Throwable throwable) throws Throwable {
                }

            });
            request.execute();
        }
    }
}
