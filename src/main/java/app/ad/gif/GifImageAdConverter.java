/*
 * Loads a GIF ad into a GifProgress. createResult takes the first content's media URL and reads
 * the GIF bytes from the shared image cache, downloading them on a miss. It then decodes the bytes
 * once through a throwaway GifView to get a first bitmap. A missing content list or an undecodable
 * GIF ends in ErrorCodeException. downloadBytes is a blocking helper that pulls a whole URL into
 * memory.
 */
package app.ad.gif;

import android.graphics.Bitmap;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import app.ad.error.ErrorCodeException;
import app.ad.load.AdLoader;
import app.ad.model.AdContent;
import app.ad.model.AdPlacement;
import l.a.a.imagecache.AdManager;
import app.dispatch.Dispatcher;

import app.ads.sdk.view.base.gif.GifView;
import app.ads.sdk.view.splash.gif.GifProgress;

public class GifImageAdConverter extends AdLoader<GifProgress> {

    public GifImageAdConverter(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void validateContent(GifProgress response) {

    }

    @Override
    public GifProgress createResult(AdPlacement placement) throws Throwable {
        List<AdContent> contentList = placement.getAdvertisement().getContents();
        if (contentList == null || contentList.isEmpty()) {
            throw new ErrorCodeException("[GifImageAdConverter]AdContentList is empty");
        }

        GifProgress gifProgress = new GifProgress(placement);
        String gifUrl = contentList.get(0).getAdMediaUrl();
        // A cache hit skips the network; a miss falls back to the blocking download, which throws
        // on failure rather than returning null.
        byte[] gifBytes = AdManager.getInstance().getCachedBytes(gifUrl);
        if (gifBytes == null) {
            gifBytes = downloadBytes(gifUrl);
        }
        gifProgress.setGifBytes(gifBytes);

        // The temporary GifView only decodes the bytes into a bitmap and is released right away,
        // before the bitmap is checked.
        GifView gifView = new GifView(DalsariaAdManager.getInstance().getApplicationContext());
        gifView.setBytes(gifBytes);
        Bitmap tmpBitmap = gifView.getTmpBitmap();
        gifView.release();

        // A null or recycled bitmap means no frame came out of the bytes, so the load fails.
        if (tmpBitmap == null || tmpBitmap.isRecycled()) {
            throw new ErrorCodeException("[GifImageAdConverter] bitmap is null");
        }

        // The decoded bitmap's width and height are stored on the result; for example, a 720x1280
        // frame stores 720 and 1280.
        gifProgress.setFrameIndex(tmpBitmap.getWidth());
        gifProgress.setFrameCount(tmpBitmap.getHeight());

        cacheVideo(gifProgress, placement.getAdIcon());
        return gifProgress;
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks. A failure to open or read the
     * stream is rethrown as an unchecked exception, so partial bytes are never returned.
     */
    public static byte[] downloadBytes(String urlString) throws MalformedURLException {
        byte[] bts = null;
        // A malformed URL throws here, before the try block, so it surfaces as
        // MalformedURLException rather than as a RuntimeException.
        URL obj = new URL(urlString);
        BufferedInputStream buffereins = null;
        ByteArrayOutputStream baos = null;
        try {
            buffereins = new BufferedInputStream(obj.openStream());
            baos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            // Copies until read returns -1 at end of stream, writing only bytesRead bytes of each
            // chunk; for example, 2500 bytes arrive as 1024, 1024 and 452.
            while ((bytesRead = buffereins.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Closing errors are only logged, so a completed read still returns its bytes.
            try {
                if (buffereins != null) {
                    buffereins.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only when reading has finished, since every exception inside the try is
        // rethrown.
        bts = baos.toByteArray();
        return bts;
    }
}
