/*
 * Decodes Base64 text into an OutputStream and returns the number of bytes written. The
 * constructor fills decodeTable from encodeTable, so each alphabet character maps to its 6-bit
 * index. decode() trims trailing whitespace and turns every complete four-character group except
 * the last into three bytes, skipping whitespace between characters. decodeTail() then decodes the
 * final four characters, where '=' padding yields one or two bytes instead of three.
 */
package com.ixraren.account.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes strings of Base64 characters.
 */
public class Base64Encoder 
{
    /**
     * The standard Base64 alphabet in index order, so 'A' is 0, 'a' is 26, '0' is 52 and '/' is
     * 63.
     */
    public final byte[] encodeTable =
    {
        (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
        (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N',
        (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U',
        (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z',
        (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g',
        (byte)'h', (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n',
        (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u',
        (byte)'v',
        (byte)'w', (byte)'x', (byte)'y', (byte)'z',
        (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6',
        (byte)'7', (byte)'8', (byte)'9',
        (byte)'+', (byte)'/'
    };

    public byte        padByte = (byte)'=';
    
    /**
     * This table is indexed by char code. Characters outside the alphabet keep the default 0, and
     * a char at or above 128 throws ArrayIndexOutOfBoundsException.
     */
    public final byte[] decodeTable = new byte[128];

    /**
     * set up the decode table.
     */
    public void initDecodeTable()
    {
        int    i;
        for (i = 0; i < encodeTable.length; i++)
        {
            // This inverts encodeTable; for example, 'a' at position 26 makes decodeTable['a']
            // equal to 26.
            decodeTable[encodeTable[i]] = (byte)i;
        }
    }

    public Base64Encoder()
    {
        initDecodeTable();
    }
    
    /**
     * decode the base 64 encoded input data. It is assumed the input data is valid.
     * 
     * @param data The base 64 encoded input data.
     * @param out  The output stream to write the decoded data to.
     * 
     * @return the number of bytes produced.
     */
    public int decode(
        String  data,
        OutputStream    out)
        throws IOException
    {
        byte    b1, b2, b3, b4;
        int     outLen = 0;

        int  end = data.length();

        // Trailing whitespace is dropped first, so that finish = end - 4 leaves exactly the last
        // four real characters for decodeTail.
        while (end > 0)
        {
            if (!isWhitespace(data.charAt(end - 1)))
            {
                break;
            }

            end--;
        }

        int  i = 0;
        int  finish = end - 4;

        i = skipWhitespace(data, i, finish);
        while (i < finish)
        {
            b1 = decodeTable[data.charAt(i++)];

            i = skipWhitespace(data, i, finish);

            b2 = decodeTable[data.charAt(i++)];

            i = skipWhitespace(data, i, finish);

            b3 = decodeTable[data.charAt(i++)];

            i = skipWhitespace(data, i, finish);

            b4 = decodeTable[data.charAt(i++)];

            // OutputStream.write(int) keeps only the low 8 bits, which discards shifted-out bits.
            // For "TWFu": T=19, W=22, F=5, u=46 gives 77, (352|1)&255=97 and (320|46)&255=110,
            // which is "Man".
            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);

            outLen += 3;

            i = skipWhitespace(data, i, finish);
        }

        // The final group is always decoded from the last four trimmed characters, whether or not
        // the loop consumed anything.
        outLen += decodeTail(data, i, out);

        return outLen;
    }

    private int decodeTail(
        String  data,
        int     i,
        OutputStream    out)
        throws IOException
    {
        int      end = data.length();

        while (end > 0)
        {
            if (!isWhitespace(data.charAt(end - 1)))
            {
                break;
            }

            end--;
        }

        // Empty or all-whitespace input yields 0 bytes; a trimmed length of 1 to 3 makes
        // charAt(end - 4) negative and throws StringIndexOutOfBoundsException.
        if (end == 0)
        {
            return 0;
        }

        char    b1 = data.charAt(end - 4);
        char    b2 = data.charAt(end - 3);
        char    c3 = data.charAt(end - 2);
        char    c4 = data.charAt(end - 1);

        // With "TQ==" the third character is padding, so one byte is written: (19<<2)|(16>>4)=77.
        // With "TWE=", two bytes (77, 97) are written.
        if (c3 == padByte)
        {
            out.write((decodeTable[b1] << 2) | (decodeTable[b2] >> 4));

            return 1;
        }
        else if (c4 == padByte)
        {
            byte  b3 = decodeTable[c3];

            out.write((decodeTable[b1] << 2) | (decodeTable[b2] >> 4));
            out.write((decodeTable[b2] << 4) | (b3 >> 2));

            return 2;
        }
        else
        {
            byte  b3 = decodeTable[c3];
            byte  b4 = decodeTable[c4];

            out.write((decodeTable[b1] << 2) | (decodeTable[b2] >> 4));
            out.write((decodeTable[b2] << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);

            return 3;
        }
    }

    /**
     * The bound at finish keeps whitespace skipping from running into the four characters reserved
     * for the tail.
     */
    private int skipWhitespace(String data, int index, int finish)
    {
        while (index < finish && isWhitespace(data.charAt(index)))
        {
            index++;
        }
        return index;
    }

    private boolean isWhitespace(char c)
    {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }
}
