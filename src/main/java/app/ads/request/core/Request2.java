package app.ads.request.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import app.ad.response.HttpBaseResponse;
import app.ads.request.params.DeviceInfoFiller;
import app.ads.request.params.RequestSigner;
import app.device2.IoUtils;
import app.dispatch.Dispatcher;
import app.dispatch.Dispatchers;

/**
 * One HTTP call of the SDK. The parameters pass through DeviceInfoFiller (general parameters) and
 * RequestSigner, which turn them into the submitted form; the body is parsed into the response and
 * handed to the listener on its dispatcher (the main thread unless listenerOf says otherwise).
 */
public class Request2<T extends HttpBaseResponse> {
    public static final int DEFAULT_TIMEOUT = 10000;

    public final String url;
    public final T response;
    public final Dispatcher dispatcher;
    public Dispatcher listenerDispatcher = Dispatchers.mainThread;
    public ResponseListener<T> listener;
    public boolean post;
    public boolean retryOnFailure;
    public boolean forceRefresh;
    public boolean generalParametersEnabled = true;
    public boolean encrypted;
    public boolean staticKeyEncrypted;
    public int connectTimeout = DEFAULT_TIMEOUT;
    public int readTimeout = DEFAULT_TIMEOUT;
    public final TreeMap<String, String> stringParams = new TreeMap<>();
    public final TreeMap<String, JSONObject> jsonObjectParams = new TreeMap<>();
    public final TreeMap<String, JSONArray> jsonArrayParams = new TreeMap<>();
    public final Map<String, String> submitParams = new LinkedHashMap<>();

    public Request2(String url, T response, Dispatcher dispatcher) {
        this.url = url;
        this.response = response;
        this.dispatcher = dispatcher;
    }

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setGeneralParametersEnabled(boolean enabled) {
        this.generalParametersEnabled = enabled;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isStaticKeyEncrypted() {
        return staticKeyEncrypted;
    }

    /**
     * A null value is left out.
     */
    public void addParameter(String key, Object value) {
        if (value != null) stringParams.put(key, String.valueOf(value));
    }

    public void addJsonArrayParameter(String key, JSONArray value) {
        if (value != null) jsonArrayParams.put(key, value);
    }

    public TreeMap<String, String> getStringParams() {
        return stringParams;
    }

    public TreeMap<String, JSONObject> getJsonObjectParams() {
        return jsonObjectParams;
    }

    public TreeMap<String, JSONArray> getJsonArrayParams() {
        return jsonArrayParams;
    }

    public void addSubmitParameter(String key, String value) {
        if (value != null) submitParams.put(key, value);
    }

    public void addSubmitParameter(String key, Object value) {
        if (value != null) submitParams.put(key, value.toString());
    }

    /**
     * Submits a JSON object parameter as its text.
     */
    public void create(String key, JSONObject value) {
        addSubmitParameter(key, (Object) value);
    }

    public void usePost() {
        post = true;
    }

    public void useGet() {
        post = false;
    }

    public void listenerOf(Dispatcher listenerDispatcher) {
        this.listenerDispatcher = listenerDispatcher;
    }

    public void setListener(ResponseListener<T> listener) {
        this.listener = listener;
    }

    public void execute() {
        dispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        });
    }

    public final void perform() {
        try {
            if (generalParametersEnabled) new DeviceInfoFiller().preProcess(this);
            new RequestSigner().preProcess(this);
        } catch (Throwable t) {
            deliverFailure(-1, String.valueOf(t.getMessage()), t);
            return;
        }
        int attempts = retryOnFailure ? 2 : 1;
        Throwable error = null;
        int code = -1;
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection connection = null;
            try {
                connection = open();
                code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    error = new IOException("HTTP " + code);
                    continue;
                }
                String body = read(connection.getInputStream());
                response.parseResponse(body, HttpBaseResponse.class);
                deliverSuccess();
                return;
            } catch (IOException e) {
                error = e;
            } catch (Throwable t) {
                deliverFailure(code, String.valueOf(t.getMessage()), t);
                return;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        deliverFailure(code, error == null ? null : error.getMessage(), error);
    }

    private HttpURLConnection open() throws IOException {
        String form = encode(submitParams);
        String target = post || form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setUseCaches(!forceRefresh);
        if (post) {
            byte[] bytes = form.getBytes("UTF-8");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                IoUtils.close(out);
            }
        }
        return connection;
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toString("UTF-8");
        } finally {
            IoUtils.close(in);
        }
    }

    private void deliverSuccess() {
        if (listener == null) return;
        listenerDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(response);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    private void deliverFailure(final int code, final String desc, final Throwable error) {
        if (listener == null) return;
        listenerDispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onFailed(code, desc, error);
                } catch (Throwable ignored) {
                }
            }
        });
    }
}
