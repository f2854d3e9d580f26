/*
 * An ImageView that first offers image URIs, image resources and background resources to
 * GifViewUtils, and falls back to the plain ImageView behaviour when GifViewUtils declines.
 * loadImg fills the background with an animated GifDrawable. It takes the bytes from ImageCache
 * when present, or otherwise downloads them on a worker thread through getStreamFromNetwork, which
 * opens connections with createConnection and follows redirects. Decoding and setting the drawable
 * happen on the UI thread, and freshly downloaded bytes are cached once they decode. Saved
 * instance state wraps the superclass state in a GifViewSavedState, which carries the drawables
 * only when freezing is enabled.
 */
package pl.droidsonroids.gif;

import lib.io.util.UpdateStorage;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tv.wellavex.utils.ImageCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GifView extends ImageView {
    /**
     * When true, onSaveInstanceState stores the current drawable and background so their state can
     * be restored; when false, both are saved as null.
     */
    private boolean mFreezesAnimation;
    private int mW;
    private int mH;
    /**
     * The last GifDrawable built by loadImg, which is shown as the background rather than as the
     * image.
     */
    GifDrawable mDrawable;

    public GifView(Context context) {
        super(context);
        postInit(new GifViewUtils.InitResult(0, 0, true));
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInit(new GifViewUtils.InitResult(0, 0, true));
    }

    /**
     * Uses the superclass setters so the GifViewUtils overrides below are bypassed; a resource id
     * of zero or less is skipped.
     */
    private void postInit(GifViewUtils.InitResult result) {
        mFreezesAnimation = result.mFreezesAnimation;
        if (result.mSourceResId > 0) {
            super.setImageResource(result.mSourceResId);
        }

        if (result.mBackgroundResId > 0) {
            super.setBackgroundResource(result.mBackgroundResId);
        }

    }

    @Override
    public void setImageURI(Uri uri) {
        // GifViewUtils returns false when it did not handle the URI, and in that case the plain
        // ImageView loading runs.
        if (!GifViewUtils.setGifImageUri(this, uri)) {
            super.setImageURI(uri);
        }

    }

    @Override
    public void setImageResource(int resId) {
        // The true flag marks the image source; setBackgroundResource passes false for the
        // background.
        if (!GifViewUtils.setResource(this, true, resId)) {
            super.setImageResource(resId);
        }

    }

    @Override
    public void setBackgroundResource(int resId) {
        if (!GifViewUtils.setResource(this, false, resId)) {
            super.setBackgroundResource(resId);
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        Drawable drawable = this.mFreezesAnimation ? this.getDrawable() : null;
        Drawable background = this.mFreezesAnimation ? this.getBackground() : null;
        return new GifViewSavedState(super.onSaveInstanceState(), drawable, background);
    }

    @Override
    public void onRestoreInstanceState(Parcelable p) {
        if (!(p instanceof GifViewSavedState)) {
            super.onRestoreInstanceState(p);
        } else {
            GifViewSavedState gifState = (GifViewSavedState) p;
            super.onRestoreInstanceState(gifState.getSuperState());
            // Indices 0 and 1 match the drawable and the background, in the order they were handed
            // to the saved state.
            gifState.restoreState(this.getDrawable(), 0);
            gifState.restoreState(this.getBackground(), 1);
        }
    }

    public void setFreezesAnimation(boolean freezesAnimation) {
        // Affects only later saves; state that was already saved is unchanged.
        this.mFreezesAnimation = freezesAnimation;
    }

        // Uses cached bytes when present, otherwise downloads the gif and caches it.
        public void loadImg(final Activity activity , final String imgUrl , boolean isImage) {
            // The cache lookup and the download run on this worker thread, and view updates are
            // posted to the UI thread with runOnUiThread.
            new Thread() {
                public void run() {
                    final byte[] bs = ImageCache.getInstance(activity).get(imgUrl);
                    if(bs != null){
                        System.out.println("!!!!!===nul");
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // A decoding failure is printed and leaves the view as it was.
                                    mDrawable = new GifDrawable(bs);
                                    setBackgroundDrawable(mDrawable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{

                        System.out.println("=======nul");
                        InputStream is = null;
                        ByteArrayOutputStream baos = null;

                        try {
                            is = new BufferedInputStream(getStreamFromNetwork(imgUrl, ""));
                            baos = new ByteArrayOutputStream();
                            // Copies the body in 5 KB chunks until read returns -1 at the end of
                            // the stream.
                            byte[] b = new byte[5 * 1024];

                            int read;
                            while ((read = is.read(b)) != -1) {
                                baos.write(b, 0, read);
                            }

                            baos.flush();
                            // If the activity is finishing, the downloaded bytes are dropped
                            // without being decoded or cached.
                            if (!activity.isFinishing()) {
                                // An empty body is neither decoded nor cached.
                                if (baos.size() > 0) {
                                    System.out.println("===nul11");
                                    final byte[] data = baos.toByteArray();


                                    System.out.println("===nul222");

                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                System.out.println("===nul333"+(data ==null));
                                                mDrawable = new GifDrawable(data);
                                                System.out.println("===nul444");
                                                // The cache write starts only after the GifDrawable
                                                // constructor has returned, so bytes it rejected
                                                // with an IOException are never cached; it runs on
                                                // its own thread to stay off the UI thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ImageCache.getInstance(activity.getApplicationContext()).put(imgUrl , data);
                                                    }
                                                }).start();

                                                setBackgroundDrawable(mDrawable);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Both streams are closed whether the download finished or threw.
                            try {
                                if(is != null){
                                    is.close();
                                }
                                if(baos != null){
                                    baos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                }
            }.start();
        }

    final InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = this.createConnection(imageUri, extra);

        // follow up to 5 redirects
        int redirectCount;
        // A status that divides by 100 to 3 is a 3xx redirect. Each hop disconnects the old
        // connection and opens the Location target, so 301 then 302 then 200 stops after two hops.
        // After five hops, the last connection is read whatever its status.
        for(redirectCount = 0; conn.getResponseCode() / 100 == 3 && redirectCount < 5; ++redirectCount) {
            String location = conn.getHeaderField("Location");
            conn.disconnect();
            conn = this.createConnection(location, extra);
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (Exception e) {
            // On failure the error stream is closed and the connection dropped, and the caller
            // receives null instead of an exception.
            UpdateStorage.closeQuietly(conn.getErrorStream());
            conn.disconnect();
            return null;
        }

        // Wraps the stream in a 32 KB buffer and carries the Content-Length, which
        // HttpURLConnection reports as -1 when it is unknown.
        return new com.dalsaria.image.net.http.io.LengthAwareInputStream(new BufferedInputStream(imageStream, 32768), conn.getContentLength());
    }

    private HttpURLConnection createConnection(String url, Object extra) throws IOException {
        // The allowed characters keep URL delimiters and existing percent escapes as they are,
        // while others such as spaces get encoded.
        String encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~\'%");
        HttpURLConnection conn = (HttpURLConnection) (new URL(encodedUrl)).openConnection();
        // Timeouts are in milliseconds: 10 seconds to connect and 20 seconds waiting for data on a
        // read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        return conn;
    }
}
