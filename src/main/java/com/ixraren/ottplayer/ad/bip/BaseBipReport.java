package com.ixraren.ottplayer.ad.bip;

import android.content.Context;
import android.text.TextUtils;

import com.ixraren.ottplayer.ad.utils.ThreadPool;
import com.ixraren.protocols.utils.LogUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseBipReport implements Serializable, Cloneable {
    public static final long serialVersionUID = -4689743840631825018L;
    @BipParam(key = "aci")
    public String adCampaignId;
    @BipParam(key = "vv")
    public String videoId;
    @BipParam(key = "plf")
    public String platform;
    @BipParam(key = "posId")
    public String positionId;
    @BipParam(key = "osv")
    public String osVersion;
    @BipParam(key = "ver")
    public String version;
    @BipParam(key = "make")
    public String deviceMake;
    @BipParam(key = "area")
    public String region;

    public static String buildUrl(BaseBipReport bipReport) {
        return bipReport.buildQuery();
    }

    public final void setAdCampaignId(String adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    // Builds the report URL from the non-empty annotated fields of this class and its superclass.
    private String buildQuery() {
        StringBuffer once = new StringBuffer();
        try {
            Class cls = this.getClass();
            List<Field> lf = new ArrayList<>();
            lf.addAll(Arrays.asList(cls.getDeclaredFields()));
            Class parent = cls.getSuperclass();
            if (parent != null) {
                lf.addAll(Arrays.asList(parent.getDeclaredFields()));
            }
            for (int i = 0; i < lf.size(); i++) {
                Field f = lf.get(i);
                if (f.isAnnotationPresent(BipParam.class)) {
                    f.setAccessible(true);
                    BipParam annotation = f.getAnnotation(BipParam.class);
                    Class<?> type = f.getType();
                    if (type.equals(int.class)) {
                        if (f.getInt(this) != 0) {
                            once.append(annotation.key()).append("=")
                                    .append(f.getInt(this)).append("&");
                        }
                    } else if (type.equals(String.class)) {
                        String c = (String) f.get((this));
                        if (!TextUtils.isEmpty(c)) {
                            String encode;
                            try {
                                encode = URLEncoder
                                        .encode(c, Charset.forName("utf-8").name());
                            } catch (UnsupportedEncodingException e) {
                                continue;
                            }
                            once.append(annotation.key()).append("=")
                                    .append(encode).append("&");
                        }
                    }
                }
            }
            if (once.length() > 1) once = once.deleteCharAt(once.length() - 1);
            else return null;
            return getBaseUrl() + encodeParams(once.toString());
        } catch (Exception e) {
            LogUtils.e("AD_HTTP:", "adlog: get bip url fails:" + e.getMessage());
        }
        return null;
    }

    // Shifts each char by the matching key char, then Base64-encodes the result.
    static public String encodeParams(String param) {
        String data = "";
        String key = "YOUR_ADKEY";
        for (int i = 0; i < param.length(); i++) {
            data += (char) (param.charAt(i) + key.charAt(i % key.length()));
        }
        if (data.matches("([^\\u0000-\\u00FF])")) {
            return null;
        }
        StringBuilder rt = new StringBuilder();
        char c1 = '\0';
        char c2 = '\0';
        for (int n = 1; n <= data.length(); n++) {
            c1 = data.charAt(n-1);
            switch (n % 3) {
                case 0:
                    rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(((c2 & 15) << 2) | (c1 >> 6)));
                    rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(c1 & 63));
                    break;
                case 1:
                    rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(c1 >> 2));
                    break;
                case 2:
                    rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(((c2 & 3) << 4) | (c1 >> 4)));
                    break;
                default:
                    break;
            }
            c2 = c1;
        }
        switch (data.length() % 3) {
            case 1:
                rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((c1 & 3) << 4));
                rt.append("==");
                break;
            case 2:
                rt.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt((c1 & 15) << 2));
                rt.append("=");
                break;
            case 0:
            default:
                break;
        }
        return rt.toString();
    }

    public abstract String getBaseUrl();

    final public void sendInBackground(Context context) {
        ThreadPool.add(new BipSender(this, context));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
