/*
 * Unrelated helpers: a random six-character lowercase alphanumeric string, a regex scan of HTML
 * for one attribute's values, and conversions between time strings and epoch milliseconds.
 */
package app.util.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtils {

    /** 生成6位随机字符串 */
    public static String randomString(){
        String result="";
        char[] source="abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        for (int i=0;i<6;i++)
        {
            // Math.random() * 36, truncated, gives an index from 0 to 35.
            result+=String.valueOf(source[(int)(Math.random()*source.length)]);
        }
        return result;
    }

    public static List<String> findAttributeValues(String html,String tag,String attr){
        List<String> values=new ArrayList<>();
        // For tag "a" and attr "href", the text <a class="x" href="/p"> yields "/p". The lazy
        // group stops at an optional quote followed by optional whitespace-led text and '>'.
        Pattern pattern=Pattern.compile("<"+tag+"[^<>]*?\\s"+attr+"=['\"]?(.*?)['\"]?(\\s.*?)?>");
        Matcher matcher=pattern.matcher(html);
        while (matcher.find())
            values.add(matcher.group(1));
        return values;
    }

    /** 将时间字符串转为时间long值 */
    public static long parseTime(String time) {
        // The input must match yyyy-MM-dd HH:mm and is read in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long result = 0;
        try {
            // Unparsable input is printed and returns 0.
            result = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 将时间long值按条件转为字符串 */
    public static String formatTime(long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // The long is boxed and formatted as epoch milliseconds.
        return sdf.format(time);
    }
}
