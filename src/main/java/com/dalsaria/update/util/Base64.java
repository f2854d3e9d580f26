/*
 * Base64 codec over the standard 64-character table below. encode walks the input three bytes at a
 * time into four characters, adds a space after every 60 characters, and pads a one- or two-byte
 * tail with = signs. decode feeds decodeTo, which skips whitespace between four-character groups,
 * maps each character with decodeChar, and writes one to three bytes per group. Decoding stops at
 * the first padded group.
 */
package com.dalsaria.update.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64 {

    /**
     * 指定用什么样的编码字集，相当于一个对照表
     **/
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static String encode(byte[] data) {
        //预设一个长度为原byte数组1.5倍的StringBuffer做为
        //存放编码后的字串
        StringBuffer out = new StringBuffer((data.length * 3) / 2);

        // end is the last index where a full three-byte group starts; for empty input it is -3,
        // the loop never runs, no tail branch matches and the result is empty.
        int end = data.length - 3;
        int i = 0;
        int optimNum = 0;

        // For example bytes 0x4D 0x61 0x6E give d = 0x4D616E, split into the 6-bit values 19, 22,
        // 5 and 46, which are written as TWFu.
        while (i <= end) {
            // byte类型数据有负数，如果是负数的话自动提升为int ，就会在前面显示出一串的FFFFFF，就超过字节界限了。
            int d = ((((int) data[i]) & 0xff) << 16) |  //取都是Int&0xff（Int类型）
                    ((((int) data[i + 1]) & 0xff) << 8) |   //左移一个字节,保存为Int类型
                    (((int) data[i + 2]) & 0xff);

            // append  3 byte to 4 byte
            out.append(ALPHABET[(d >> 18) & 0x3f]);     //右移18位
            out.append(ALPHABET[(d >> 12) & 0x3f]);     //右移12位
            out.append(ALPHABET[(d >> 6) & 0x3f]);
            out.append(ALPHABET[d & 0x3f]);

            i += 3;

			/*
             * 每15组(60个字符)插入一个空格
			 */
            optimNum++;
            // After the 15th group the counter passes 14, so a space follows every 60 characters;
            // decodeTo skips it on the way back.
            if (optimNum > 14) {
                out.append(" ");
                optimNum = 0;
            }
        }

        // Two bytes left: their 16 bits fill three 6-bit values, the last padded with zero bits,
        // and one = marks the missing byte; a 5-byte input leaves i = 3, which equals 5 - 2.
        if (i == data.length + 0 - 2) {
            int d = ((((int) data[i]) & 0xff) << 16) |
                    ((((int) data[i + 1]) & 0xff) << 8);

            out.append(ALPHABET[(d >> 18) & 0x3f]);     //右移18位
            out.append(ALPHABET[(d >> 12) & 0x3f]);
            out.append(ALPHABET[(d >> 6) & 0x3f]);
            out.append("=");
        } else if (i == data.length + 0 - 1) {
            // One byte left: two characters carry its 8 bits plus four zero bits, followed by ==.
            int d = (((int) data[i]) & 0x0ff) << 16;

            out.append(ALPHABET[(d >> 18) & 0x3f]);
            out.append(ALPHABET[(d >> 12) & 0x3f]);
            out.append("==");
        }

        return out.toString();  //这里虽然out为StringBuffer类型，调用toString()方法返回一个String。
    }

    /**
     * Maps A-Z to 0-25, a-z to 26-51 and digits to 52-61, with + and / as 62 and 63; = counts as 0
     * so a padded group still computes, and any other character throws.
     */
    private static int decodeChar(char ch) {
        int d;
        if (ch >= 'A' && ch <= 'Z') {
            d = ch - 'A';
        } else if (ch >= 'a' && ch <= 'z') {
            d = ch - 'a' + 26;
        } else if (ch >= '0' && ch <= '9') {
            d = ch - '0' + 26 + 26;
        } else {
            switch (ch) {
                case '+':
                    d = 62;
                    break;
                case '/':
                    d = 63;
                    break;
                case '=':
                    d = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + ch);
            }
        }
        return d;
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeTo(s, bos);
        } catch (IOException e) {
            // decodeChar's RuntimeException for a bad character passes through unchanged; only an
            // IOException from the stream lands here.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            // The bytes are already copied out, so a close failure is only printed and the result
            // is still returned.
            bos.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return decodedBytes;
    }

    private static void decodeTo(final String s, final OutputStream os) throws IOException {
        int i = 0;

        int len = s.length();
        while (true) {
            // Whitespace and control characters are skipped only before a group, so each group
            // must be four adjacent characters.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                break;
            }
            // For example TWE= gives 19, 22, 4 and 0, so the bytes 0x4D and 0x61 are written and
            // the = in fourth place stops decoding.
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6)
                    + (decodeChar(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            // An = in third place means the group held one byte; decoding stops here, so anything
            // after padding is ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            os.write(tri & 255);
            i += 4;
        }
    }
}
