/*
 * Runs HTTP requests on the shared task executor with the client configured by BaseRequestClient
 * and hands each result to a PayRequestObserver: a parsed JSONObject for JSON requests, a decoded
 * Bitmap for image requests. The base class's requestJson and requestBitmap set the observer field
 * before calling these methods, and each method reads that field at once on the calling thread.
 * Errors are not thrown back to the caller. A non-success status, an IOException or unparsable
 * JSON is printed and leaves the result null, and that null is still passed to the observer.
 */
package com.ixraren.ott.pay.manager.remote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixraren.ott.pay.manager.PayRequestObserver;
import com.ixraren.ott.pay.manager.Utils.LogUtils;
import com.ixraren.ott.pay.manager.Utils.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteRequester extends BaseRequestClient {
    @Override
    public void executeJson(final Request request) {
        final PayRequestObserver requestObserver = observer;
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                JSONObject jsonObject = null;
                try {
                    // execute() blocks until the response arrives, which is why it runs inside the
                    // submitted task and not on the caller's thread.
                    response = client.newCall(request).execute();
                    LogUtils.d("RequestRemote", "issuccess:" + response.isSuccessful());
                    if (response.isSuccessful()) {
                        // The whole body is read as one string; a body that is not a JSON object
                        // throws JSONException and jsonObject stays null.
                        jsonObject = new JSONObject(response.body().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when parsing failed, and it
                    // happens before the observer is called.
                    if (response != null) {
                        response.body().close();
                    }
                }
                // The observer is the one set when the task was submitted, so a later request on
                // this client does not take over this result.
                if (requestObserver != null) {
                    requestObserver.dealWithRequestJsonResult(jsonObject);
                }
            }
        });
    }

    @Override
    public void executeBitmap(final Request request) {
        final PayRequestObserver requestObserver = observer;
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                Bitmap bitmap = null;
                try {
                    response = client.newCall(request).execute();
                    LogUtils.d("RequestRemote", "issuccess:" + response.isSuccessful());
                    if (response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        // decodeStream returns null for bytes it cannot decode as an image, so
                        // even a successful response can deliver a null bitmap.
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (response != null) {
                        response.body().close();
                    }
                }
                // The observer gets null both for a failed request and for an undecodable image,
                // so it must handle a null bitmap.
                if (requestObserver != null) {
                    requestObserver.dealWithRequestFileResult(bitmap);
                }
            }
        });
    }

}
