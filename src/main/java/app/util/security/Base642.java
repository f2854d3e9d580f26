/*
 * Converts between bytes and Base64 text using the 64-character table below, with '=' padding.
 * encode packs every three input bytes into a 24-bit int and emits four 6-bit table indices,
 * inserting a space after every fifteen four-character groups. decodeTo skips whitespace, maps
 * each four-character group back through decodeChar and writes up to three bytes, stopping at the
 * first padded group. decode collects decodeTo's output in memory and returns it as an array.
 */
package app.util.security;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base642 {
   public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
         .toCharArray();

   /** Encode the byte data into BASE64, a space after every 15 groups */
   public static String encode(byte[] data) {
      int c;
      int len = data.length;
      StringBuffer ret = new StringBuffer(len * 3 / 2);
      int ch0, ch1, ch2;
      int i = 0;
      // j counts groups on the current line and starts at -1, so the fifteenth group brings it to
      // 14, appends a space and resets it; that gives a space after every 60 characters.
      for (int j = -1; i <= len - 3; ) {
         // Masking with 0x0ff turns the signed byte into 0–255, so byte -1 becomes 255 and does
         // not sign-extend into the upper bits of c.
         ch0 = ((int) data[i++]) & 0x0ff;
         ch1 = ((int) data[i++]) & 0x0ff;
         ch2 = ((int) data[i++]) & 0x0ff;

         // Example: bytes 77, 97, 110 give c = 0x4D616E, whose 6-bit slices 19, 22, 5, 46 select
         // "TWFu".
         c = (ch0 << 16) | (ch1 << 8) | ch2;

         ret.append(alphabet[(c >> 18) & 0x3f]);
         ret.append(alphabet[(c >> 12) & 0x3f]);
         ret.append(alphabet[(c >> 6) & 0x3f]);
         ret.append(alphabet[c & 0x3f]);

         if ((++j) >= 14) {
            j = -1;
            ret.append(" ");
         }
      }
      // After the loop, zero, one or two bytes remain. Two bytes supply 16 bits for three
      // characters plus one '='. One byte gives two characters plus "==". Empty input returns "".
      if (i == len - 2) {
         ch0 = ((int) data[i]) & 0x0ff;
         ch1 = ((int) data[i + 1]) & 0x0ff;
         c = (ch0 << 16) | (ch1 << 8);
         ret.append(alphabet[(c >> 18) & 0x3f]);
         ret.append(alphabet[(c >> 12) & 0x3f]);
         ret.append(alphabet[(c >> 6) & 0x3f]);
         ret.append("=");
      } else if (i == len - 1) {
         ch0 = ((int) data[i]) & 0x0ff;
         c = (ch0 << 16);
         ret.append(alphabet[(c >> 18) & 0x3f]);
         ret.append(alphabet[(c >> 12) & 0x3f]);
         ret.append("==");
      }
      return ret.toString();
   }

   /** BASE64解码 */
   public static int decodeChar(char code) {
      // Inverse of the alphabet table. '=' maps to 0 so padding adds no bits, and any other
      // character outside the table throws a RuntimeException.
      if (code >= 'A' && code <= 'Z')
         return (int) (code - 'A');
      else if (code >= 'a' && code <= 'z')
         return (int) (code - 'a') + 26;
      else if (code >= '0' && code <= '9')
         return (int) (code - '0') + 26 + 26;
      else if (code == '+')
         return 62;
      else if (code == '/')
         return 63;
      else if (code == '=')
         return 0;
      else
         throw new RuntimeException("unexpected code: " + code);
   }

   public static byte[] decode(String code) {
      ByteArrayOutputStream ret = new ByteArrayOutputStream();
      try {
         decodeTo(code, ret);
      } catch (IOException e) {
         throw new RuntimeException();
      }
      byte[] ret2 = ret.toByteArray();
      try {
         ret.close();
      } catch (IOException e) {
         System.err.println("Error while decoding BASE64: " + e);
      }
      return ret2;
   }

   public static void decodeTo(String code, OutputStream out) throws IOException {
      int len = code.length();
      int c;

      for (int i = 0; i < len; ) {
         // Any character at or below ' ' is skipped, including spaces and line breaks, so the
         // spaces that encode inserts decode cleanly.
         while (i < len && code.charAt(i) <= ' ')
            i++;
         if (i == len)
            break;
         // Four characters are read from i without a length check, so a trailing group shorter
         // than four characters throws StringIndexOutOfBoundsException.
         c = (decodeChar(code.charAt(i)) << 18)
               + (decodeChar(code.charAt(i + 1)) << 12)
               + (decodeChar(code.charAt(i + 2)) << 6)
               + (decodeChar(code.charAt(i + 3)));
         out.write((c >> 16) & 0x0ff);
         // "TQ==" yields one byte and "TWE=" yields two. The method returns at the first padded
         // group, so any text after it is ignored.
         if (code.charAt(i + 2) == '=')
            break;
         out.write((c >> 8) & 0x0ff);
         if (code.charAt(i + 3) == '=')
            break;
         out.write(c & 0x0ff);
         i += 4;
      }
   }
}
