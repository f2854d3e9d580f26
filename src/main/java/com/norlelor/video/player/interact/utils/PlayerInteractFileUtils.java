/*
 * Extracts zip archives into a target folder and offers DES helpers plus a stream-to-string
 * reader. unpack makes two passes over the archive: the first creates parent folders for entries
 * that resolve inside the target, the second writes each file entry, in debug builds routing some
 * entries through the DES-decrypting stream from decypt. encrypt and decrypt transform byte arrays
 * with a key built from a password, and the instance decrypt does the same for a whole file
 * through a CipherOutputStream. Failures are mostly logged and signalled by a null return or a
 * partial result rather than thrown.
 */
package com.norlelor.video.player.interact.utils;

import com.norlelor.video.lib.framework.core.utils.LogUtils;
import com.norlelor.video.player.interact.InteractSDK;
import com.taobao.luaview.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PlayerInteractFileUtils {
    private static final String TAG = "PlayerInteractFileUtils@";

    private static final int AVAILABLE_STORAGE_MIN_SIZE = 10 * 1024 * 1024;

    private static final int CONNECTION_TIMEOUT = 10 * 1000;
    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     * 解压
     *
     * @param zipfile  zip文件
     * @param destfile 解压目标文件夹
     */
    public static void unpack(String zipfile, String destfile) {
        // Forwards to the File overloads with the same paths.
        unpack(new File(zipfile), new File(destfile));
    }

    public static void unpack(String zipfile, String destfile, String password) {
        unpack(new File(zipfile), new File(destfile), password);
    }

    /**
     * 解压
     *
     * @param file 文件
     */
    public static void unpack(File file, String decodePass) {
        // A null destination makes unpack extract beside the zip, into its parent folder.
        unpack(file, null, decodePass);
    }

    /**
     * 解压
     *
     * @param file     文件
     * @param destfile 解压目标文件夹
     */
    public static void unpack(File file, File destfile) {
        unpack(file, destfile, "");
    }

    /**
     * 解压
     *
     * @param file     文件
     * @param destfile 解压目标文件夹
     */
    public static void unpack(File file, File destfile, String decodePass) {
        ZipFile zipFile = null;
        ZipFile zipFile1 = null;
        InputStream inputStream = null, inputStream1 = null;
        try {
            // A missing destination is created along with its missing parents; with null, the
            // zip's own folder is the target.
            if (destfile != null && !destfile.exists()) {
                destfile.mkdirs();
            }

            LogUtils.d(TAG, "namezip : " + file.getName());
            // First pass only prepares folders; no entry data is read here.
            zipFile = new ZipFile(file.getPath());
            Enumeration emu = zipFile.entries();
            File tempfile;
            while (emu.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) emu.nextElement();
                LogUtils.d(TAG, "name : " + zipEntry.getName());
                // 目标路径
                if (destfile == null) {
                    tempfile = new File(file.getParentFile().getPath()
                            + File.separator + zipEntry.getName());
                } else {
                    tempfile = new File(destfile.getPath() + File.separator
                            + zipEntry.getName());
                }

                // Entries whose resolved path leaves the target folder, such as names starting
                // with ../, are logged and skipped.
                if (!isInsideDir(destfile == null ? file.getParentFile() : destfile, tempfile)) {
                    LogUtils.e(TAG, "skip entry outside target folder : " + zipEntry.getName());
                    continue;
                }

                // 父目录不存在则创建
                tempfile = new File(tempfile.getPath());
                if (!tempfile.getParentFile().exists()) {
                    tempfile.getParentFile().mkdirs();
                }

                if (tempfile.getParentFile().isDirectory()) {

                }
            }

            // Second pass, over a second handle on the same archive, writes entry data now that
            // parent folders exist.
            zipFile1 = new ZipFile(file.getPath());

            Enumeration emu1 = zipFile1.entries();
            inputStream1 = null;
            while (emu1.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) emu1.nextElement();

                inputStream1 = zipFile.getInputStream(zipEntry);

                String requestUrl;
                if (destfile == null) {
                    requestUrl = file.getParentFile().getPath()
                            + File.separator + zipEntry.getName();
                } else {
                    requestUrl = destfile.getPath() + File.separator
                            + zipEntry.getName();
                }

                // 写入文件
                tempfile = new File(requestUrl);

                // The same containment check is repeated, so an entry skipped in the first pass is
                // never written.
                if (!isInsideDir(destfile == null ? file.getParentFile() : destfile, tempfile)) {
                    continue;
                }

                // 如果是文件夹就不写入文件了
                if (tempfile.isDirectory()) {
                    continue;
                }

                // Only when InteractSDK.isDebug() is true are entries that pass the path and name
                // filter (no MACOSX or DS_Store in the path, parent folder name without res) read
                // through decypt; otherwise every entry is copied as stored.
                if (InteractSDK.isDebug()) {
                    if (!tempfile.getAbsolutePath().contains("MACOSX")
                            && !tempfile.getAbsolutePath().contains("DS_Store")
                            && !tempfile.getParentFile().getName().contains("res")
                            && (tempfile.getName().contains(".json") || tempfile.getName().contains(""))) {
                        inputStream = decypt(inputStream1);
                    } else {
                        inputStream = inputStream1;
                    }
                } else {
                    inputStream = inputStream1;
                }

                // Opening the output truncates any existing file, so re-running the extraction
                // overwrites earlier results.
                FileOutputStream fos = new FileOutputStream(requestUrl);

                int count = -1;
                byte[] b = new byte[1024];
                while ((count = inputStream.read(b)) != -1) {
                    fos.write(b, 0, count);
                }
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);

            // Outside debug builds every failure is only logged and extraction ends at the failing
            // entry, leaving earlier entries on disk; in debug builds anything but an IOException
            // whose message mentions IllegalBlockSizeException is rethrown as RuntimeException.
            if (InteractSDK.isDebug()) {
                if (e instanceof IOException && e.getMessage().contains("IllegalBlockSizeException")) {
                    LogUtils.d(TAG, "发生 IllegalBlockSizeException 错误 ！");
                } else {
                    throw new RuntimeException(e);
                }
            }

        } finally {
            if (inputStream1 != null) {
                try {
                    inputStream1.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }

            if (zipFile1 != null) {
                try {
                    zipFile1.close();
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }
        }
    }

    /**
     * Both paths are made canonical, resolving .. and symbolic links, and the prefix gets a
     * trailing separator so a sibling folder sharing the name's start does not match; e.g. dir
     * /data/out accepts /data/out/a.json but rejects /data/output/a.json and an entry ../x, which
     * resolves to /data/x. getCanonicalPath may throw IOException, which unpack's catch handles.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return targetPath.equals(dirPath) || targetPath.startsWith(prefix);
    }

    /**
     * 加密
     *
     * @param content
     * @param password
     */
    public static byte[] encrypt(byte[] content, String password) {
        try {
            SecureRandom random = new SecureRandom();
            // DESKeySpec takes the first 8 bytes of the password in the platform default charset;
            // a shorter password makes it throw InvalidKeyException, which the catch turns into a
            // logged null return.
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            // 正式执行加密操作
            return cipher.doFinal(content);
        } catch (Throwable e) {
            // Catching Throwable means any failure, errors included, ends in a logged null, so
            // callers must null-check the result.
            LogUtils.e(TAG, new RuntimeException(e));
        }
        return null;
    }

    /**
     * 解密
     *
     * @param content  待解密内容
     * @param password 解密密钥
     * @return 解密后的byte[]
     */
    public static byte[] decrypt(byte[] content, String password) {
        try {
            SecureRandom random = new SecureRandom();
            // Needs the same password that encrypted the content; a wrong password or corrupt
            // content makes doFinal throw, giving a logged null.
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);
            // 正式执行解密操作
            return cipher.doFinal(content);
        } catch (Throwable e) {
            LogUtils.e(TAG, new RuntimeException(e));
        }
        return null;
    }

    /**
     * 解密文件
     */
    public void decrypt(String src, String dest, String password) {
        // Not static, so it needs an instance; reads src in 1 KB chunks through a
        // CipherOutputStream into dest, and on failure only logs, possibly leaving a partial dest.
        InputStream is = null;
        OutputStream out = null;
        CipherOutputStream cos = null;
        try {
            // 生成一个可信任的随机数源
            SecureRandom random = new SecureRandom();

            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(password.getBytes());

            // 创建一个密钥工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);

            is = new FileInputStream(src);
            out = new FileOutputStream(dest);
            cos = new CipherOutputStream(out, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = is.read(buffer)) >= 0) {
                cos.write(buffer, 0, r);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e);
        } finally {
            // The cipher stream is closed first so its final block is decrypted and written before
            // the underlying file stream closes.
            if (cos != null) {
                try {
                    cos.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e);
                }
            }
        }
    }

    /**
     * Wraps the stream so bytes are DES-decrypted as they are read, taking no password parameter;
     * any setup failure is logged and null is returned.
     */
    public static InputStream decypt(InputStream inputStream) {
        try {
            SecureRandom random = new SecureRandom();

            DESKeySpec dks = new DESKeySpec("".getBytes());

            // 创建一个密钥工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);
            CipherInputStream inputStream2 = new CipherInputStream(inputStream, cipher);
            return inputStream2;
        } catch (Exception e) {
            LogUtil.d(e);
        }
        return null;
    }

    /**
     * Reads inStream to its end into memory and decodes it as UTF-8; inStream is not closed here,
     * so the caller keeps ownership, and an IOException gives a logged null.
     */
    public static String fetchJsonContent(InputStream inStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[2 * 1024];
        int len = 0;
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e(TAG, "PlayerInteractVideoDataLoader->fetchJsonContent >>> ", e);
        } finally {
            FileUtils.silentlyCloseCloseable(outputStream);
        }
        return null;
    }
}
