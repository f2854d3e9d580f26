/*
 * Reads the version of an installed package and the device's IP and MAC addresses. The version
 * methods go through getPackInfo, which uses the static context con, so con must be assigned
 * before any of them run. MacAddress builds on IPAddress: it looks up the interface owning that
 * address and formats its hardware bytes as colon-separated hex.
 */
package com.ixraren.ottplayer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class InfoUtils {
	
	public static Context con;
	
	public static String appVersionName(String packageName)
	{
		PackageInfo pif=getPackInfo(packageName);
		if(pif!=null)
			return pif.versionName;
		return "";
	}
	
	/**
	 * Joins name and code with an underscore, e.g. versionName 1.2 and versionCode 5 give 1.2_5;
	 * an unknown package gives the empty string.
	 */
	public static String appVesrionNameAndCode(String packageName)
	{
		PackageInfo pif=getPackInfo(packageName);
		if(pif!=null)
			return pif.versionName+"_"+pif.versionCode;
		return "";
	}
	
	public static String appVesrionNameAndCode()
	{
		return appVesrionNameAndCode(con.getPackageName());
	}
	
	/**
	 * Returns null when the package is not installed, after printing the stack trace; flags 0 asks
	 * for no extra package data.
	 */
	private static PackageInfo getPackInfo(String packageName)
	{
		PackageManager pm=con.getPackageManager();
		PackageInfo pInfo=null;
		try {
			pInfo=pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pInfo;
	}
	
	public static String IPAddress(){
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();){
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();){
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first address, in enumeration order, that is neither loopback
					// nor link-local; it may be IPv4 or IPv6. No match, or a SocketException,
					// gives the empty string.
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return "";
	} 

	public static String MacAddress(){
		String mac="";
		// Any exception during the lookup or the formatting is printed and leaves mac empty.
		try {
			mac = byte2hex(NetworkInterface
					.getByInetAddress(InetAddress.getByName(IPAddress()))
					.getHardwareAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
		}
    private static String byte2hex(byte[] b) {        
		StringBuffer sb = new StringBuffer(b.length);
		String tmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF turns the signed byte into 0 to 255 before hex conversion; single
			// digits get a leading zero, so bytes 0x0A and 0xFF give 0a:ff.
			tmp = Integer.toHexString(b[n] & 0XFF);
			if (tmp.length() == 1) {
				sb.append("0").append(tmp).append(":");
		    } else {
		    	sb.append(tmp).append(":");
			}
		}
		// Removes the colon appended after the last byte.
		sb.deleteCharAt(sb.length()-1);
		return String.valueOf(sb);
    }
}
