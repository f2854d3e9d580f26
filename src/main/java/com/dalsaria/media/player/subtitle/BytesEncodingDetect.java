package com.dalsaria.media.player.subtitle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Guesses the encoding of Chinese text: a byte order mark first, then plain ASCII, valid UTF-8,
 * and last GBK or Big5 by which one the double-byte pairs fit. Returns an index into
 * Encoding.javaname.
 */
public class BytesEncodingDetect {

    private static final int SAMPLE = 64 * 1024;

    public int detectEncoding(File file) {
        try {
            return detectEncoding(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            return Encoding.GBK;
        }
    }

    public int detectEncoding(URL url) {
        try {
            return detectEncoding(url.openStream());
        } catch (Exception e) {
            e.printStackTrace();
            return Encoding.GBK;
        }
    }

    private int detectEncoding(InputStream in) throws Exception {
        byte[] buf = new byte[SAMPLE];
        int len = 0;
        try {
            int n;
            while (len < buf.length && (n = in.read(buf, len, buf.length - len)) > 0) {
                len += n;
            }
        } finally {
            in.close();
        }
        return detectEncoding(buf, len);
    }

    public int detectEncoding(byte[] b, int len) {
        if (len >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF) {
            return Encoding.UTF8;
        }
        if (len >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE) {
            return Encoding.UTF16LE;
        }
        if (len >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF) {
            return Encoding.UTF16BE;
        }
        boolean ascii = true;
        for (int i = 0; i < len && ascii; i++) {
            ascii = b[i] >= 0;
        }
        if (ascii) {
            return Encoding.ASCII;
        }
        if (isUtf8(b, len)) {
            return Encoding.UTF8;
        }
        int gbk = 0;
        int big5 = 0;
        for (int i = 0; i + 1 < len; i++) {
            int lead = b[i] & 0xff;
            int trail = b[i + 1] & 0xff;
            if (lead < 0x80) {
                continue;
            }
            // GB2312's common range sits at lead and trail 0xB0-0xF7 / 0xA1-0xFE; Big5's common
            // characters have leads 0xA4-0xC6 with trails also in 0x40-0x7E.
            if (lead >= 0xB0 && lead <= 0xF7 && trail >= 0xA1 && trail <= 0xFE) {
                gbk++;
            }
            if (lead >= 0xA4 && lead <= 0xC6 && ((trail >= 0x40 && trail <= 0x7E) || (trail >= 0xA1 && trail <= 0xFE))) {
                big5++;
            }
            i++;
        }
        return big5 > gbk ? Encoding.BIG5 : Encoding.GBK;
    }

    private static boolean isUtf8(byte[] b, int len) {
        int i = 0;
        while (i < len) {
            int c = b[i] & 0xff;
            int follow = c < 0x80 ? 0 : c >= 0xF0 && c <= 0xF4 ? 3 : c >= 0xE0 ? 2 : c >= 0xC2 && c < 0xE0 ? 1 : -1;
            if (follow < 0) {
                return false;
            }
            for (int k = 1; k <= follow; k++) {
                if (i + k >= len) {
                    return true; // cut off by the sample's end
                }
                if ((b[i + k] & 0xC0) != 0x80) {
                    return false;
                }
            }
            i += follow + 1;
        }
        return true;
    }
}
