/*
 * Detects which character set a file or URL uses, and reads a file with a given encoding. Both
 * getJavaEncode overloads build a BytesEncodingDetect, let it examine the bytes, and use the
 * returned index into Encoding.javaname as a Java charset name. readFile can then take that name
 * as its encode argument, as main shows.
 */
package com.dalsaria.media.player.subtitle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * @ClassName:EncodingDetect
 * @Description: 进行编码识别的类
 * Detector for Chinese character set: GBK ? UTF-8 ? UNICODE? BIG5? UTF-16? ASCII?
 */
public class EncodingDetect {

    /**
     * 获取到文件的编码
     */
    public static String getJavaEncode(String filename) {
        // A fresh detector is built on each call.
        BytesEncodingDetect s = new BytesEncodingDetect();
        return Encoding.javaname[s.detectEncoding(new File(filename))];
    }

    public static void main(String[] args) {
        String encode = getJavaEncode("E:/PWCP_ANM_ARQC_S99_EAIR_ANM_L88_P9_20100126150002424.xml");
        System.out.println(encode);

        //根据不同的编码读取文件
        readFile("E:/PWCP_ANM_ARQC_S99_EAIR_ANM_L88_P9_20100126150002424.xml", encode);
    }

    //根据不同的编码读取文件
    public static void readFile(String filename, String encode) {
        try {
            // A null or empty encoding falls back to "UTF8", so the file is still read when no
            // name is supplied.
            if (encode == null || "".equals(encode)) {
                encode = "UTF8";
            }
            InputStreamReader isr = new InputStreamReader(new FileInputStream(filename), encode);
            BufferedReader br = new BufferedReader(isr);
            String tempStr = "";
            int i = 1;

            // Reading stops at end of file or at the first empty or whitespace-only line, so
            // content after a blank line is never printed.
            while ((tempStr = br.readLine()) != null && tempStr.trim().length() > 0) {
                if (i == 1) {
                    // Only the first line loses its first character, and i becomes 2 so later
                    // lines print whole. An empty first line never reaches this point because the
                    // loop condition ends on it.
                    tempStr = tempStr.substring(1);
                    i++;
                }
                System.out.println(tempStr);
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取到URL内容的编码
     */
    public static String getJavaEncode(URL url) {
        BytesEncodingDetect s = new BytesEncodingDetect();
        return Encoding.javaname[s.detectEncoding(url)];
    }

}
