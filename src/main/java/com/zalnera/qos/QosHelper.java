/*
 * Holds the playback status and stream type codes, the report host settings, and small helpers
 * used when reporting. IP and NAME are mutable statics that OnlineDataMiningHandler reads when it
 * builds its URL. MD5_32 produces the lowercase 32-character hex digest used to sign reports,
 * getUTCTimeString formats a millisecond timestamp as readable GMT text, and getUUID returns a
 * device id or, failing that, a random UUID.
 */
package com.zalnera.qos;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnera.qos.utils.LogUtil2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.UUID;

public class QosHelper {
    public static final int STATUS_PLAY_UNKNOWN = -1;
    public static final int STATUS_NEW_START = 0;
    public static final int STATUS_BUFFER_AD_START = 1;
    public static final int STATUS_BUFFER_AD_END = 2;
    public static final int STATUS_BUFFER_START = 701;
    public static final int STATUS_BUFFER_END = 702;
    public static final int STATUS_PLAY_FINISH = 5;
    public static final int STATUS_PLAY_STOP = 10;
    public static final int STATUS_PREPARE_START = 3;
    public static final int STATUS_PREPARE_FINISH = 4;
    public static final int STATUS_PLAY_PREPARED = 11;
    public static final int STATUS_PLAY_START = 7;
    public static final int STATUS_PLAY_PAUSE = 8;
    public static final int STATUS_PLAY_UNCOMPLETED = 12;

    public static final int STATUS_NETWORK_CONNECTED = 2000;
    public static final int STATUS_NETWORK_DISCONNECTED = 2001;

    public static final int LIVE = 4;
    public static final int VOD = 3;
    
    public static final String VERSIONTYPE_PUBLIC = "0";
    
    /**
     * Used as the page name in the report URL, NAME.html.
     */
    public static String NAME = "smart";
    public static final int CONNECTION_TIMEOUT = 30000;
    public static final int READ_TIMEOUT = 30000;
    /**
     * Has no default and stays null until assigned.
     */
    public static String  IP;
    
    // UTC日期字符串转化
    public static String getUTCTimeString(long timeStamp) {  
          Calendar ca = GregorianCalendar.getInstance();  
          
          ca.setTimeInMillis(timeStamp);  
          
          // Setting the zone after the millis keeps the same instant but makes the field reads
          // below return GMT values.
          ca.setTimeZone(TimeZone.getTimeZone("GMT"));  
          
          int day = ca.get(Calendar.DAY_OF_WEEK);  
          
          // Holds the day of the month, which is later zero-padded and printed as the date.
          int month = ca.get(Calendar.DAY_OF_MONTH);  
          
          int month1 = ca.get(Calendar.MONTH);  
          
          int hour24 = ca.get(Calendar.HOUR_OF_DAY);  
          
          int mm = ca.get(Calendar.MINUTE);  
          
          int ss = ca.get(Calendar.SECOND);  
          
          int year = ca.get(Calendar.YEAR);  
          
          String[] days = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu",  "Fri", "Sat" };  
          
          String[] months = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",  "Nov", "Dec" };  

          StringBuilder sb = new StringBuilder();  
          String strMonth = month + "";  
          if (month < 10) {  
        	  strMonth  = "0" + month;  
          }  
          
          
          String strTime = "";  
          
          String strHour = hour24 + "";  
          
          if (hour24 < 10) {  	  
        	  strHour = "0" + hour24;  
          }  
          String strMinute = mm + "";  
          
          if (mm < 10) {  
        	  strMinute = "0" + mm;  
          }  
          
          
          String strSecond = ss + "";  
          if (ss < 10) {  
        	  strSecond = "0" + ss;  
          }  
          
          strTime = strHour + ":" + strMinute + ":" + strSecond;  
          
          // DAY_OF_WEEK runs 1 (Sunday) to 7, hence day - 1; MONTH is 0-based and indexes months
          // directly. For timeStamp 0 the result is "Thu Jan 01 00:00:00 1970 UTC". The year is
          // not padded.
          sb.append(days[day - 1]).append(" ").append(months[month1]).append(" ").append(strMonth) .append(" ").append(strTime).append(" ").append(year).append(" UTC");  
          return sb.toString();  
      }  
    
    private static String byte2Hex(byte b) {
        // Rebuilds the unsigned value of the byte: for b = -1, x = 128 + 127 = 255, giving "ff";
        // for b = 10, x = 10, padded to "0a".
        int x = b < 0 ? 128 : 0;
        x += b & 0x7f;
        return (x < 16 ? "0" : "") + Integer.toHexString(x).toLowerCase();
    }

    public static String MD5_32(String string) {
        String md5 = null;
        // Null or empty input returns null rather than the digest of an empty string; callers that
        // concatenate the result would get the text "null".
        if (TextUtils.isEmpty(string) == false) {
            try {
                md5 = MD5_32(string.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtil2.log(e.toString(), e);
            }
        }
        return md5;
    }

    /**
     * The MD5 digest is 16 bytes, so the output is always 32 lowercase hex characters whenever MD5
     * is available.
     */
    public static String MD5_32(byte[] bytes) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuffer sb = new StringBuffer();
            md.update(bytes);
            byte[] digest = md.digest();
            for (int i = 0; i < digest.length; i++) {
                sb.append(byte2Hex(digest[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil2.log(e.toString(), e);
        }
        // Reached only when the platform has no MD5 implementation.
        return null;
    }
    
    public static String getUUID(Context context) {
        // Reads the telephony device id, which needs phone-state permission on Android, and passes
        // it to the string overload.
        return QosHelper.getUUID(((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
    }

    public static String getUUID(String deviceID) {
        String uuid = "";
        // A non-empty id is returned unchanged; otherwise a new random UUID is generated on every
        // call, so the fallback value is not stable from one call to the next.
        if (TextUtils.isEmpty(deviceID) == false || TextUtils.isEmpty(deviceID) == false) {
            uuid = deviceID;
        } else {
            uuid = UUID.randomUUID().toString();
            LogUtil2.log("uuid: " + uuid);
        }
        return uuid;
    }
}
