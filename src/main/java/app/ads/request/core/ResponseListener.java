package app.ads.request.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.response.HttpBaseResponse;

public interface ResponseListener<T extends HttpBaseResponse> {
    void onSuccess(@NonNull T response) throws Throwable;

    /**
     * code is the HTTP status, or -1 when no response arrived.
     */
    void onFailed(int code, String desc, @Nullable Throwable throwable) throws Throwable;
}
