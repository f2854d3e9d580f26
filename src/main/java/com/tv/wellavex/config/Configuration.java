/*
 * Loads dalsaria.properties from the classpath in a static initializer, so every field is set once
 * when the class first loads. The static getters only return those stored values. String settings
 * come straight from the file, and the flags are parsed as booleans.
 */
package com.tv.wellavex.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads dalsaria.properties from the classpath once, when the class is first loaded. Every getter
 * returns the values read at that time.
 */
public class Configuration {

    private static String source;

    private static String flurryKey;

    /**
     * Each flag is true only when its property reads "true" in any letter case. A missing key or
     * any other text gives false, because Boolean.parseBoolean treats null as false.
     */
    private static boolean debug;
    private static String pcode;
    private static boolean errorCatch;
    private static boolean jingpin;
    private static boolean umeng;
    private static boolean haveAd;

    static {
        InputStream in = null;

        try {
            Properties properties = new Properties();
            in = Configuration.class.getClassLoader().getResourceAsStream("dalsaria.properties");
            properties.load(in);

            // getProperty returns null for an absent key, so the string getters can return null.
            source = properties.getProperty("dalsaria.source");
            flurryKey = properties.getProperty("dalsaria.flurry.key");

            String strDebug = properties.getProperty("dalsaria.debug");
            debug = Boolean.parseBoolean(strDebug);

            pcode = properties.getProperty("dalsaria.pcode");

            String errorCatchStr = properties.getProperty("dalsaria.error.catch");
            errorCatch = Boolean.parseBoolean(errorCatchStr);

            String jin = properties.getProperty("dalsaria.jingpin");
            jingpin = Boolean.parseBoolean(jin);

            String strUmeng = properties.getProperty("dalsaria.umeng");
            umeng = Boolean.parseBoolean(strUmeng);

            String strHaveAd = properties.getProperty("dalsaria.havead");
            haveAd = Boolean.parseBoolean(strHaveAd);

        } catch (IOException e) {
            // After an IOException, fields assigned before the failure keep their values and the
            // rest stay null or false. The class still loads.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getSource() {
        return source;
    }

    public static String getFlurryKey() {
        return flurryKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getPcode() {
        return pcode;
    }

    public static boolean isErrorCatch() {
        return errorCatch;
    }

    public static boolean isJingpin() {
        return jingpin;
    }

    public static boolean isUmeng() {
        return umeng;
    }

    public static boolean isHaveAd() {
        return haveAd;
    }
}
