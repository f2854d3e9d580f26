/*
 * Downloads the file at a URL and reports to the update dialog by sending numbered messages to its
 * handler. A 200 response sends 555, streams the body into a file named after the URL's last path
 * segment, and sends 5 after each chunk with an updated percentage. Afterwards it sends 55555 or
 * 5555, depending on the dialog's market flag, and opens the system package installer, falling
 * back to the dialog's own install method. Any other status closes the activity and shows a
 * failure toast; an IOException sends 55. Both the early return and the normal end clear the
 * dialog's downloadThread.
 */
package com.dalsaria.update.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.support.v4.a.a_2;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载
 */
final class DownloadRunnable implements Runnable {
    private UpdateDialog dialog;
    private String url;

    DownloadRunnable(UpdateDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void run() {
        File file = null;
        RandomAccessFile fos = null;
        try {
            URL url = new URL(this.url);
            URLConnection conn = url.openConnection();
            // 设置超时间为3秒
            conn.setReadTimeout(3 * 1000);
            ((HttpURLConnection) conn).connect();
            int responseCode = ((HttpURLConnection) conn).getResponseCode();
            if (responseCode == 200) {
                Message msg = new Message();
                msg.what = 555;
                dialog.handler.sendMessage(msg);

            } else {
                dialog.activity.finish();
                if (UpdateDialog.forceUpdate) {
                    a_2.a_3.finish();
                }
                // The toast is posted through runOnUiThread because this code may run on a worker
                // thread, where showing a Toast directly is not allowed.
                dialog.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(dialog.activity, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.downloadThread = null;
                return;

            }
            InputStream inputStream = conn.getInputStream();
            // 获取文件大小
            int fileLength = conn.getContentLength();
            if (inputStream != null) {
                // 取URL最后一段作为文件名
                int start = this.url.lastIndexOf('/');
                String fileName = this.url.substring(start + 1);
                file = new File(a_2.c + fileName);
                // The old file is removed first because opening a RandomAccessFile in "rw" mode
                // does not truncate, so a longer earlier file would keep stale trailing bytes.
                if (file.exists()) {
                    file.delete();
                }

                File pathDir = new File(a_2.c);
                if (!pathDir.exists()) {
                    pathDir.mkdirs();
                }

                fos = new RandomAccessFile(a_2.c + fileName, "rw");
                // 设置缓存
                byte[] buffer = new byte[1024 * 4];
                // 记录长度
                int length = 0;
                // 总共读取的长度，计算出百分比
                int total = 0;
                // Sets mode 644 so users other than the owner can read the file; this is skipped
                // only when both flags are true, and a failed exec is just logged.
                if (!a_2.b || !a_2.d_3) {
                    try {
                        String command = "chmod 644 " + a_2.c + fileName;
                        Runtime.getRuntime().exec(command);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
				/*
				 * 每次读取的时候改变UI进度
				 */
                try {
                    while ((length = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        total += length;
                        // The long cast keeps total * 100 from overflowing an int once total
                        // passes about 21 MB; for example, 4096 bytes of 16384 gives 25.
                        dialog.progress = (int) ((long) total * 100 / fileLength);
                        Message msg = new Message();
                        msg.what = 5;
                        dialog.handler.sendMessage(msg);
                    }
                } finally {
                    // Closing in finally releases both streams even when a read or write throws;
                    // that exception then reaches the outer catch.
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (Exception e) {
                        // 关闭失败不影响安装
                    }
                }
                try {
                    if (!dialog.downloadingFromMarket) {// 自下载下载成功
                        Message msg = new Message();
                        msg.what = 55555;
                        dialog.handler.sendMessage(msg);
                    } else {// 前往当贝市场下载成功
                        Message msg = new Message();
                        msg.what = 5555;
                        dialog.handler.sendMessage(msg);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri fileuri = Uri.fromFile(file);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(fileuri, "application/vnd.android.package-archive");
                    dialog.activity.startActivity(intent);
                } catch (Exception e) {
                    // 无法打开系统安装界面时改用adb安装
                    dialog.installApk(file);
                }
            }
        } catch (IOException e1) {
            // A read timeout is a SocketTimeoutException, which is an IOException, so it also
            // sends 55.
            Message msg = new Message();
            msg.what = 55;
            dialog.handler.sendMessage(msg);
        } catch (Exception e1) {
            // 其他异常不提示
        }
        dialog.downloadThread = null;
    }// run
}// class
