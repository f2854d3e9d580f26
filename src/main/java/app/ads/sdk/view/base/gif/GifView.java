package app.ads.sdk.view.base.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Plays a GIF given as bytes, frame by frame, scaled to the view.
 */
public class GifView extends ImageView {
    public Movie movie;
    public long startTime;
    public boolean playing;

    public GifView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBytes(byte[] bytes) {
        movie = bytes == null ? null : Movie.decodeByteArray(bytes, 0, bytes.length);
        invalidate();
    }

    public void startAnimation() {
        playing = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void release() {
        playing = false;
        movie = null;
    }

    /**
     * The first frame, drawn into a new bitmap of the GIF's size; null without a GIF.
     */
    public Bitmap getTmpBitmap() {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(0);
        movie.draw(new Canvas(bitmap), 0, 0);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onDraw(canvas);
            return;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime(playing ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
        canvas.save();
        canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing) invalidate();
    }
}
