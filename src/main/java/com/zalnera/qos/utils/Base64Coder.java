/*
 * Encodes bytes to Base64 and decodes Base64 text from a byte array or a String, writing output
 * straight to the caller's OutputStream. The constructor fills DECODE_TABLE as the inverse of
 * ENCODE_TABLE, so an instance is ready once built. Both decoders trim trailing whitespace, decode
 * each group before the final four characters in one loop that skips whitespace, and pass those
 * last four to decodeLastBlock, which handles padding. Each public method returns the number of
 * bytes it wrote.
 */
package com.zalnera.qos.utils;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Coder implements Base64Codec {
    /**
     * Maps each 6-bit value 0..63 to its output byte; it has exactly 64 entries, so any value
     * masked with 63 is a valid index.
     */
    public final byte[] ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * Reverse lookup indexed by input character code; with 128 slots only codes below 128 can be
     * looked up, and codes absent from ENCODE_TABLE stay 0.
     */
    public final byte[] DECODE_TABLE = new byte[128];
    /**
     * Written to fill a final group of one or two input bytes, and checked by decodeLastBlock to
     * tell how many bytes the last group holds.
     */
    public byte PAD = 61;

    public Base64Coder() {
        initDecodeTable();
    }

    public void initDecodeTable() {
        for (int i = 0; i < this.ENCODE_TABLE.length; i++) {
            // Every ENCODE_TABLE value is below 128, so it can index DECODE_TABLE directly, and
            // the stored i makes each encoded byte decode back to its 6-bit value.
            this.DECODE_TABLE[this.ENCODE_TABLE[i]] = (byte) i;
        }
    }

    /**
     * Writes four table bytes per three input bytes, then one padded group for one or two leftover
     * bytes. For length 5: remainder is 2, one full group writes 4 bytes, the two leftovers write
     * 3 table bytes plus one PAD, and the result is 4 + (5/3)*4 = 8.
     */
    @Override // com.zalnera.qos.utils.Base64Codec
    public int encode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        int count;
        int remainder = length % 3;
        // End index of the last complete three-byte group; the bytes from here to offset + length
        // are the leftover.
        int length2 = offset + (length - remainder);
        for (int i = offset; i < length2; i += 3) {
            int x = data[i] & 255;
            int y = data[i + 1] & 255;
            int z = data[i + 2] & 255;
            // Splits the 24 bits of x, y and z into four 6-bit values, high bits first; masking
            // with 63 drops bits shifted in from the neighbouring byte.
            out.write(this.ENCODE_TABLE[(x >>> 2) & 63]);
            out.write(this.ENCODE_TABLE[((x << 4) | (y >>> 4)) & 63]);
            out.write(this.ENCODE_TABLE[((y << 2) | (z >>> 6)) & 63]);
            out.write(this.ENCODE_TABLE[z & 63]);
        }
        // One leftover byte holds 8 bits: two table bytes carry them, the second with four zero
        // low bits, and two PADs complete the group.
        if (remainder == 1) {
            int x2 = data[length2] & 255;
            out.write(this.ENCODE_TABLE[(x2 >>> 2) & 63]);
            out.write(this.ENCODE_TABLE[(x2 << 4) & 63]);
            out.write(this.PAD);
            out.write(this.PAD);
            count = 0 + 4;
        } else if (remainder != 2) {
            count = remainder == 0 ? 0 : 4;
        } else {
            // Two leftover bytes hold 16 bits: three table bytes carry them, the last with two
            // zero low bits, and one PAD completes the group.
            int x3 = data[length2] & 255;
            int y2 = data[length2 + 1] & 255;
            out.write(this.ENCODE_TABLE[(x3 >>> 2) & 63]);
            out.write(this.ENCODE_TABLE[((x3 << 4) | (y2 >>> 4)) & 63]);
            out.write(this.ENCODE_TABLE[(y2 << 2) & 63]);
            out.write(this.PAD);
            count = 0 + 4;
        }
        // Every group, full or padded, is four bytes; length / 3 counts the full ones.
        return count + ((length / 3) * 4);
    }

    /**
     * Decodes the text in data[offset, offset + length) and returns the number of bytes written.
     * With eight characters and a trailing newline, the newline is trimmed, the loop turns the
     * first four characters into 3 bytes, and decodeLastBlock adds 1 to 3 more depending on
     * padding.
     */
    @Override // com.zalnera.qos.utils.Base64Codec
    public int decode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        int end = offset + length;
        while (end > offset && isWhitespace((char) data[end - 1])) {
            end--;
        }
        // Empty or all-whitespace input writes nothing and returns 0.
        if (end == offset) {
            return 0;
        }
        // the last four characters are decoded separately because they may hold padding
        int lastBlock = end - 4;
        int i = skipWhitespace(data, offset, lastBlock);
        int count = 0;
        while (i < lastBlock) {
            byte b1 = this.DECODE_TABLE[data[i]];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b2 = this.DECODE_TABLE[data[i]];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b3 = this.DECODE_TABLE[data[i]];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b4 = this.DECODE_TABLE[data[i]];
            // OutputStream.write keeps only the low 8 bits, so the high bits left by the left
            // shifts are dropped.
            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);
            count += 3;
            // Advances to the next group's first character; the loop ends once that reaches
            // lastBlock.
            i = skipWhitespace(data, i + 1, lastBlock);
        }
        return count + decodeLastBlock(out, (char) data[lastBlock], (char) data[end - 3], (char) data[end - 2], (char) data[end - 1]);
    }

    private int skipWhitespace(byte[] bytes, int offset, int end) {
        while (offset < end && isWhitespace((char) bytes[offset])) {
            offset++;
        }
        return offset;
    }

    /**
     * Same algorithm as decode, reading chars from a String, with the same trimming, lastBlock
     * split and whitespace skipping.
     */
    @Override // com.zalnera.qos.utils.Base64Codec
    public int decodeString(String data, OutputStream out) throws IOException {
        int end = data.length();
        while (end > 0 && isWhitespace(data.charAt(end - 1))) {
            end--;
        }
        if (end == 0) {
            return 0;
        }
        // the last four characters are decoded separately because they may hold padding
        int lastBlock = end - 4;
        int count = 0;
        int i = skipWhitespace(data, 0, lastBlock);
        while (i < lastBlock) {
            byte b1 = this.DECODE_TABLE[data.charAt(i)];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b2 = this.DECODE_TABLE[data.charAt(i)];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b3 = this.DECODE_TABLE[data.charAt(i)];
            i = skipWhitespace(data, i + 1, lastBlock);
            byte b4 = this.DECODE_TABLE[data.charAt(i)];
            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);
            count += 3;
            i = skipWhitespace(data, i + 1, lastBlock);
        }
        return count + decodeLastBlock(out, data.charAt(lastBlock), data.charAt(end - 3), data.charAt(end - 2), data.charAt(end - 1));
    }

    /**
     * Returns 1 when the third character is PAD, 2 when only the fourth is PAD, otherwise 3. The
     * third position must be tested first, because a one-byte group has PAD in both the third and
     * fourth positions.
     */
    private int decodeLastBlock(OutputStream out, char c1, char c2, char c3, char c4) throws IOException {
        if (c3 == this.PAD) {
            out.write((this.DECODE_TABLE[c1] << 2) | (this.DECODE_TABLE[c2] >> 4));
            return 1;
        } else if (c4 == this.PAD) {
            byte t1 = this.DECODE_TABLE[c1];
            byte t2 = this.DECODE_TABLE[c2];
            byte t3 = this.DECODE_TABLE[c3];
            out.write((t1 << 2) | (t2 >> 4));
            out.write((t2 << 4) | (t3 >> 2));
            return 2;
        } else {
            byte t12 = this.DECODE_TABLE[c1];
            byte t22 = this.DECODE_TABLE[c2];
            byte t32 = this.DECODE_TABLE[c3];
            byte t4 = this.DECODE_TABLE[c4];
            out.write((t12 << 2) | (t22 >> 4));
            out.write((t22 << 4) | (t32 >> 2));
            out.write((t32 << 6) | t4);
            return 3;
        }
    }

    /**
     * Only newline, carriage return, tab and space are skipped; any other character goes to the
     * table lookup.
     */
    private boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * Returns the first non-whitespace index at or after offset, or end if the whitespace run
     * reaches it; it never moves past end.
     */
    private int skipWhitespace(String data, int offset, int end) {
        while (offset < end && isWhitespace(data.charAt(offset))) {
            offset++;
        }
        return offset;
    }
}
