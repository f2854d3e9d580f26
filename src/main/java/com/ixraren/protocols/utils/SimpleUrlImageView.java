/*
 * Downloads an image over HTTP on a new background thread and shows it in this ImageView.
 * setImageURL tags each request with an increasing id and sends the decoded bitmap, or an error
 * code, to a Handler. The Handler holds the view weakly and applies a bitmap only when its id
 * still matches the latest request, so a slow earlier download cannot replace a newer one. The
 * Handler is built on the constructing thread's Looper, so the view must be created on a thread
 * that has one, normally the UI thread.
 */
package com.ixraren.protocols.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述：自定义一个从网络加载图片并设置到ImageView中的控件
 */

public class SimpleUrlImageView extends ImageView {
    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    public ImageMessageHandler mSimpleUrlHandler = new ImageMessageHandler(this);
    /**
     * Incremented on the caller's thread and read on the handler's thread, hence volatile.
     */
    private volatile int mRequestId;


    public SimpleUrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SimpleUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleUrlImageView(Context context) {
        super(context);
    }


    public void setImageURL(final String path) {

        LogUtils.d("VIEW--", "[SimpleUrlImageView][setImageURL][path]" + path);

        // Kept as a final local so the worker reports its own id. For example, calls for A then B
        // get ids 1 and 2; if A finishes last, its arg1 of 1 no longer equals mRequestId 2 and it
        // is dropped.
        final int requestId = ++mRequestId;
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                    int code = conn.getResponseCode();
                    // Any status other than 200 is reported as SERVER_ERROR.
                    if (code == 200) {
                        InputStream inputStream = conn.getInputStream();
                        // decodeStream returns null for bytes it cannot decode, and that null is
                        // still sent as GET_DATA_SUCCESS.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        Message msg = Message.obtain();
                        msg.obj = bitmap;
                        msg.what = GET_DATA_SUCCESS;
                        msg.arg1 = requestId;
                        mSimpleUrlHandler.sendMessage(msg);
                        inputStream.close();
                    } else {
                        // Error messages carry no request id, and the handler only logs them.
                        mSimpleUrlHandler.sendEmptyMessage(SERVER_ERROR);
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                    mSimpleUrlHandler.sendEmptyMessage(NETWORK_ERROR);
                } finally {
                    // Runs on every path, including an IOException thrown after the connection was
                    // opened.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();

    }

    /**
     * Static, and holding the view only weakly, so queued messages do not keep a discarded view
     * reachable.
     */
    public static class ImageMessageHandler extends Handler {
        public WeakReference<SimpleUrlImageView> viewRef;

        public ImageMessageHandler(SimpleUrlImageView view) {

            viewRef = new WeakReference<SimpleUrlImageView>(view);
        }


        @Override
        public void handleMessage(Message msg) {
            LogUtils.d("VIEW--", "[SimpleUrlImageView][dispatchMessage()][msg]" + msg);

            // Once the view has been collected, every message is ignored, including successes.
            if (viewRef == null || viewRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case NETWORK_ERROR:
                    LogUtils.d("VIEW--", "[SimpleUrlImageView][dispatchMessage()][NETWORK_ERROR]");

                    break;
                case SERVER_ERROR:
                    LogUtils.d("VIEW--", "[SimpleUrlImageView][dispatchMessage()][SERVER_ERROR]");
                    break;
                case GET_DATA_SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    SimpleUrlImageView view = viewRef.get();
                    if (msg.arg1 != view.mRequestId) {
                        break;
                    }
                    view.setImageBitmap(bitmap);
                    break;
            }
        }
    }

}
