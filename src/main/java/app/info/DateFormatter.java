package app.info;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the logs write them: yyyy-MM-dd HH:mm:ss. */
public class DateFormatter {
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
