package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/** Text drawn with an outline of the given width (a bolder look). */
public class TextViewUtil {

    public static void setStrokeWidth(TextView view, float width) {
        Paint paint = view.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(width);
    }
}
