/*
 * Android helpers for the update flow: launching the package installer for a downloaded APK, and
 * reading app and device facts such as version name and code, app label, channel meta-data, MAC
 * and IPv4 address, and granted permissions. installApk alone keeps state: the static
 * waitingForInstallPermission flag, together with openInstallPermissionSettings, lets it retry
 * once when the unknown-sources settings screen cannot be opened. Install outcomes go to Update's
 * installSucess and installFail. Several lookups catch their failures and return "" or -1.
 */
package com.dalsaria.update.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.dalsaria.update.Update;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class AppUtil {


    /**
     * Set only while installApk retries after the settings screen failed to open, so that the
     * retry skips asking again. installApk's finally clears it on every exit.
     */
    public static boolean waitingForInstallPermission;

    /**
     * 安装应用
     */
    @SuppressLint("InlinedApi")
	public static void installApk(Context context, File file) {
        // A missing file returns quietly, without reporting installFail.
        if (file == null || !file.exists()){
            return ;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = null;
            // Below API 24 a file Uri is used directly. From 24 on, the file is shared through a
            // FileProvider whose authority is the package name plus ".dbfileprovider", and read
            // permission is granted to the installer; getUriForFile throws if no matching provider
            // is declared.
            if (Build.VERSION.SDK_INT < 24) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".dbfileprovider",file);
                //provider authorities
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= 26) {  //8.0+ 本地安装 需要开启允许未知来源
                    // From API 26 an app may start installs only when canRequestPackageInstalls is
                    // true. Otherwise the settings page for this package is opened, and the
                    // install intent is still sent below.
                    if (!waitingForInstallPermission && !context.getPackageManager().canRequestPackageInstalls()){
                        openInstallPermissionSettings(context);
                        Logger.debugWithTag("8.0安装",file.getPath());
                    }
                }
                Logger.debugWithTag("7.0安装",file.getPath());
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // resolveActivity checks that some activity can handle the intent. installSucess is
            // reported as soon as the installer is started, not when installation finishes.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                Update.getInstance().installSucess();
            } else {
                Update.getInstance().installFail();
            }
        } catch (Exception e ) {
            // If opening that settings screen itself failed, the flag is set and installApk runs
            // once more. With the flag set, the retry skips the settings screen and goes straight
            // to the installer intent.
            if (e instanceof ActivityNotFoundException &&
                    e.getMessage().contains(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)){
                waitingForInstallPermission = true;
                installApk(context,file);
            }else {
                e.printStackTrace();
                Update.getInstance().installFail();
            }
        }finally {
            // Cleared on every exit, including after the nested retry, so the next call may ask
            // for the permission again.
            waitingForInstallPermission = false;
        }
        // Logged on every path that reached the try, on success and on failure alike.
        Logger.debug("安装："+file.getPath());
    }

    /**
     * 获取VersionName
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // "" when this package cannot be found.
        return "";
    }



    /**
     * 获取应用名
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String name = (String)pm.getApplicationLabel(ai);

        return name;
    }

    /**
     * 获取Mac地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // "" when there is no connection info or the MAC is null or empty.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String mac = wifiInfo.getMacAddress();
            if (mac != null && mac.length() > 0) {
                return mac;
            }
        }
        return "";
    }

    /**
     * 获取渠道号
     */
    public static String getChannel( Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent. "" comes back only when the
            // lookup throws, for example when the app has no meta-data bundle.
            String msg=appInfo.metaData.getString("UMENG_CHANNEL");//获得渠道名称
            return msg;
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            return "";
        }
    }

    //活动开启安装权限界面
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openInstallPermissionSettings(Context context){
        // Opens the "install unknown apps" page for this package as a new task, then stores 1
        // under after_apply_permission in the private preferences file isSkip.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        SharedPreferences preferences = context.getSharedPreferences("isSkip", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("after_apply_permission",1);//申请权限后的跳转标记
        editor.apply();
    }


    //获取指定包的版本号
    public static int getVersionCode(Context context,String pkgName){
        // Stays -1 when pkgName is not installed or the lookup fails.
        int version = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(pkgName, 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public static String getLocalIpAddress() {
        String mIp = "";
        try {
            // The break leaves only the inner loop, so every interface is still visited. The
            // result is the first non-loopback IPv4 address of the last interface that has one, or
            // "" if none does.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses(); enAddress.hasMoreElements();) {
                    InetAddress address = enAddress.nextElement();
                    if (!(address instanceof Inet6Address) && !"127.0.0.1".equals(address.getHostAddress()) ) {
                        mIp = address.getHostAddress();
                        break;
                    }
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mIp;
    }


    /**
     * 检测sdk使用权限
     */
    public static void checkPermissions(Context context){
        try {
            PackageManager pm = context.getPackageManager();

            // Each check asks the PackageManager whether this package holds the permission, and
            // all three results are logged.
            boolean permissionNet = pm.checkPermission(Manifest.permission.INTERNET, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean permissionSto = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            boolean permissionWifi = pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

            Log.e("dbUpdate", "permissionNet:" + permissionNet + "  permissionSto:" + permissionSto + "  permissionWifi:" + permissionWifi);
            if (!permissionNet || !permissionWifi || !permissionSto) {
                // The exception is caught just below, so a missing permission only adds a second
                // error log and never reaches the caller.
                throw new UpdateCheckException("Missing necessary permissions！");
            }
        }catch (UpdateCheckException e){
            Log.e("dbUpdate",e.toString());
        }


    }

}
