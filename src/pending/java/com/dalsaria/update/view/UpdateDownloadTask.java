/*
 * Downloads an update APK from one URL, writes it under the path in AppUtils.umengChannel, then
 * asks the dialog to install it. Start, progress and failure reach the UI as codes 555, 5 and 55
 * sent through dialog.handler, with the percentage passed in dialog.state. A non-200 response
 * instead finishes the dialog's activity and shows a toast. Both the failure and success paths end
 * with onDownloadFinished(null).
 */
package com.dalsaria.update.view;

import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

 final class UpdateDownloadTask implements Runnable {
    //更新对话框
    private UpdateDialog dialog;
    //下载链接
    private String url;

    //更新下载任务的构造函数
     UpdateDownloadTask(UpdateDialog dialog, String path) {
        //初始化更新对话框
        this.dialog = dialog;
        //初始化下载地址
        url = path;
    }

    //更新下载的任务执行方法
    @Override
    public final void run() {
        // An IOException from connecting, reading or writing lands in the catch below and posts
        // code 55; other exceptions are swallowed, and both then fall through to
        // onDownloadFinished.
        try {
            //任务try区域
            //下载目标地址的URL对象
            URL urlObject = new URL(url);
            //下载过程中的目标链接
            URLConnection connection = urlObject.openConnection();
            //下载过程中的连接对象
            HttpURLConnection conn = (HttpURLConnection) connection;
            //设置更新任务的连接的超时时间
            conn.setReadTimeout(3000);
            //开始连接
            conn.connect();

            //获取更新任务的访问码（正常下载时） 200
            int responseCode = conn.getResponseCode();

            //如果访问状态不正常，不能下载
            if (responseCode != 200) {
                //更新失败，关闭对话框界面
                dialog.activity.finish();
                //强制更新时同时关闭主界面
                if (UpdateDialog.isForce) {
                    AppUtils.activity.finish();
                }
                //在UI线程中给出提示（非UI线程中给UI提示意见）
                dialog.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Toast提示
                        Toast.makeText(dialog.activity, "更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
                //下载任务结束
                dialog.onDownloadFinished(null);
                // Returning here skips the onDownloadFinished call at the end of run, so it still
                // runs only once on this path.
                return;

            } else {
                //消息对象
                Message msg = new Message();
                //消息标记
                msg.what = 555;
                //发送消息
                dialog.handler.sendMessage(msg);
            }
            //更新任务开始下载，进行下载文件读取;
            InputStream inputStream = connection.getInputStream();
            //获取下载过程中的文件长度；
            int fileLength = connection.getContentLength();
            //下载目标文件
            File file = null;
            //Random对象，可以从指定位置开始读写入内容
            RandomAccessFile raf = null;

            //如果下载的文件不为空
            if (inputStream != null) {
                //下载文件名
                String fileName = url.substring(url.lastIndexOf('/') + 1);
                // The name is the URL's last path segment, e.g. .../app-2.apk gives app-2.apk,
                // appended straight to AppUtils.umengChannel, so that value must end with a
                // separator. An old copy is deleted first because RandomAccessFile in rw mode does
                // not truncate, so stale bytes past the new length would otherwise remain.
                file = new File(AppUtils.umengChannel + fileName);
                //如果下载文件对应的目标文件已存在
                if (file.exists()) {
                    //删除已存在文件
                    file.delete();
                }

                //目录不存在时先创建
                File file2 = new File(AppUtils.umengChannel);
                if (!file2.exists()) {
                    file2.mkdirs();
                }

                //对目标文件进行随机读写操作,写方式填充数据
                raf = new RandomAccessFile(AppUtils.umengChannel + fileName, "rw");
                //下载数据的中转站数组
                byte[] buffer = new byte[4096];
                //更新任务已下载的文件长度
                int length = 0;
                //下载后apk没有读写权限时，需要修改文件权限
                if (!AppUtils.useInternalStorage || !AppUtils.skipChmod) {
                    // chmod 644 runs unless both useInternalStorage and skipChmod are true. It is
                    // launched before any bytes are written, and a failure to launch only prints a
                    // trace.
                    try {
                        //执行权限更改命令
                        String cmd = "chmod 644 " + AppUtils.umengChannel + fileName;
                        //执行更改apk权限的命令
                        Runtime.getRuntime().exec(cmd);
                    } catch (IOException e) {
                        //异常输出
                        e.printStackTrace();
                    }
                }
                //不断循环读取下载缓冲数据
                try {
                // Each read of up to 4096 bytes is appended and posts code 5. With fileLength
                // 8192, 2048 bytes read sets dialog.state to 2048*100/8192 = 25. The 100L keeps
                // the product in long, so files over about 21 MB do not overflow int.
                while (true) {
                    //读取下载内容
                    int temp = inputStream.read(buffer);
                    //读到数据时写入文件
                    if (temp != -1) {
                        //写入目标文件
                        raf.write(buffer, 0, temp);
                        //记录下载数据的长度
                        length += temp;

                        //更新进度条1到100
                        dialog.state = (int) (length * 100L / fileLength);
                        //消息对象
                        Message o = new Message();
                        //标记为更新进度
                        o.what = 5;
                        //发送更新消息
                        dialog.handler.sendMessage(o);

                    } else {

                        //下载完成
                        try {
                            //关闭下载输入流
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                } finally {
                    // After end of stream breaks the loop, these close the input stream a second
                    // time and the RandomAccessFile, ignoring any error from closing twice.
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                    try {
                        raf.close();
                    } catch (Exception e) {
                    }
                }

                try {
                    //怕已经关闭了抛异常
                    raf.close();
                } catch (Exception e2) {
                }

                //开始安装APK
                try {
                    //安装APK
                    dialog.installApk(file);
                } catch (Exception e) {
                    //安装失败时改用备用方式安装
                    try {
                        // If installApk throws, installApkFallback is tried; a failure there is
                        // ignored, so the task still reaches onDownloadFinished.
                        dialog.installApkFallback(file);
                    } catch (Exception e2) {
                    }
                }
            }

        } catch (IOException e) {
            //实例化更新错误对象
            Message message = new Message();
            //消息标记
            message.what = 55;
            //发送更新消息
            dialog.handler.sendMessage(message);
        } catch (Exception e) {
            //其他异常不做处理
        }
        //下载任务结束
        dialog.onDownloadFinished(null);
    }

}
