package com.norlelor.imageprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.norlelor.imageprovider.base.ImageRequest;
import com.norlelor.imageprovider.view.GalaImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProviderTest {

    @Test
    public void aGalaImageViewShowsThePictureFromTheServer() throws Exception {
        String url = "http://127.0.0.1:" + AppServer.shared().port() + "/pictures/poster-harbour.png";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalaImageView view = new GalaImageView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        view.setImageRequest(new ImageRequest(url));
        // the picture is fetched and decoded on the loader's threads, and shown on the main thread
        long end = System.currentTimeMillis() + 10000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable drawable = view.getDrawable();
        assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(64, bitmap.getWidth());
        assertEquals(36, bitmap.getHeight());
        assertEquals(0xff2a6fdb, bitmap.getPixel(10, 10));
    }

    /** A picture that its server sends chunked, without a length, is shown all the same. */
    @Test
    public void aPictureSentWithoutItsLengthIsShown() throws Exception {
        byte[] png;
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + AppServer.shared().port() + "/pictures/poster-harbour.png").openStream()) {
            png = in.readAllBytes();
        }
        com.sun.net.httpserver.HttpServer chunked = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, 0);
            try (java.io.OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
        });
        chunked.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            GalaImageView view = new GalaImageView(activity);
            activity.setContentView(view);
            shadowOf(Looper.getMainLooper()).idle();

            view.setImageRequest(new ImageRequest("http://127.0.0.1:" + chunked.getAddress().getPort() + "/chunked-harbour.png"));
            long end = System.currentTimeMillis() + 10000;
            while (view.getDrawable() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Drawable drawable = view.getDrawable();
            assertTrue(String.valueOf(drawable), drawable instanceof BitmapDrawable);
            assertEquals(0xff2a6fdb, ((BitmapDrawable) drawable).getBitmap().getPixel(10, 10));
        } finally {
            chunked.stop(0);
        }
    }
}
