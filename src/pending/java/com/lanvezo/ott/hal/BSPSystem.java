/*
 * Provides device-level helpers. They report identity and version data, drive HDMI, audio and
 * dynamic range control through sysfs nodes and system properties, and queue recovery-mode
 * upgrades, resets and silent package installs. The CPU id is worked out once from /proc/cpuinfo
 * during class initialization. It decides whether the native library is loaded and which serial,
 * MAC, recovery and reboot-flag paths later calls take. Callers obtain the shared instance through
 * getInstance, whose construction builds the path-rewrite table used by the upgrade methods and
 * fills the static override map mProp that the serial, MAC and terminal-type getters consult
 * first. An upgrade either goes through the platform RecoverySystem or is written as a command
 * file by bootCommand, and resetUpdate clears that command file and the reboot flag.
 */
package com.lanvezo.ott.hal;

import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BSPSystem {
	public static final String TAG = "BSPSystem";	
	/**
	 * Gates only some logging: directory and property lookups, missing-file warnings and the path
	 * rewriting in the install methods. Many other log calls run regardless.
	 */
	public static final boolean DEBUG = true;

	/**
	 * One line of a whitespace-separated text file as built by getInfos. tag is the first token,
	 * which for /proc/meminfo keeps its trailing colon, and value is the second; any further
	 * tokens such as the unit are dropped.
	 */
	public class Info {
		public String tag;
		public String value;

		private Info() {
		}
	};

	/**
	 * Receives the asynchronous result of install_apk_slient; apkpath is only stored for logging
	 * and is not read by the callback.
	 */
	public class PackageInstallObserver extends IPackageInstallObserver.Stub {
		public String apkpath = null;
		public Context mContext;

		public PackageInstallObserver(Context context) {
			mContext = context;
		}

		/**
		 * Only a failure produces a broadcast, and the intent carries neither the package name nor
		 * the return code; a successful install is silent.
		 */
		public void packageInstalled(String packageName, int returnCode) {
			if (returnCode != PackageManager.INSTALL_SUCCEEDED) {
				Intent installfail = new Intent(
						"com.amlogic.tv.ott.home.installfail");
				mContext.sendBroadcast(installfail);
			}
		}
	};

	/**
	 * Receives the asynchronous result of uninstall_apk_slient; like the install observer, it
	 * reports failures only, through a bare broadcast.
	 */
	public class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
		public String pkgpath = null;
		public Context mContext;

		public PackageDeleteObserver(Context context) {
			mContext = context;
		}

		@Override
		public void packageDeleted(String packageName, int returnCode) {
			if (returnCode != PackageManager.DELETE_SUCCEEDED) {
				Intent uninstallfail = new Intent(
						"com.amlogic.tv.ott.home.uninstallfail");
				mContext.sendBroadcast(uninstallfail);
			}
		}
	};

	/**
	 * One prefix rewrite for upgrade paths: a canonical path beginning with device gets that
	 * prefix replaced by fstype before it is passed to recovery.
	 */
	public class FsTab {
		public String fstype;
		public String device;

		private FsTab(String fstype, String device) {
			this.fstype = fstype;
			this.device = device;
		};
	}

	/**
	 * Runs an external command and collects its output as a string; the private constructor means
	 * only BSPSystem code can create one, as getCpuInfo does.
	 */
	public static class CommandRun {
		private CommandRun() {
		}

		/**
		 * Synchronized per instance, and each caller shown builds a fresh instance. The result is
		 * whatever output was read before the process ended or an exception occurred, and it is
		 * never null.
		 */
		public synchronized String run(String[] cmd, String work_dir) {
			String result = "";
			try {
				ProcessBuilder builder = new ProcessBuilder(cmd);
				InputStream in = null;
				// set the work directory as current directory
				if (work_dir != null) {
					builder.directory(new File(work_dir));
					// Stderr is merged into the same stream, so error text from the command
					// appears in the returned string.
					builder.redirectErrorStream(true);
					Process process = builder.start();
					in = process.getInputStream();
					try {
						byte[] re = new byte[1024];
						int n;
						// Output is read in 1024-byte chunks and each chunk is decoded on its own
						// with the default charset, then appended.
						while ((n = in.read(re)) != -1) {
							result = result + new String(re, 0, n);
						}
						// Waiting happens only after the output stream has ended; the exit status
						// is not examined, so a failing command still returns its output.
						process.waitFor();
					} finally {
						in.close();
						process.destroy();
					}
				}

				if (in != null) {
					in.close();
				}
			} catch (Exception ex) {
				// Any failure, including the command not starting, is swallowed and the partial or
				// empty result is returned.
				ex.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Selectors for getStorageSizeKB; any value other than AVAILABLE_SIZE yields the total size.
	 */
	public static final int TOTAL_SIZE = 0;
	public static final int AVAILABLE_SIZE = 1;
	
	/**
	 * MODE, MAC and USERDATA are the keys of the shared mProp map filled by getProp.
	 */
	public static final Integer MODE = 0;

	public static final Integer MAC = 1;

	public static final Integer USERDATA = 2;

	/**
	 * BUILD_ID, KERNEL_ID and RECOVERY_ID reuse the values of MODE, MAC and USERDATA. They key
	 * only the one-entry maps returned by getBuildProp, which are separate from mProp, so the
	 * overlap does not collide.
	 */
	public static final Integer BUILD_ID = MODE;

	public static final Integer KERNEL_ID = MAC;

	public static final Integer RECOVERY_ID = USERDATA;
	
	public static final Integer UBOOT_ID = 3;

	public static final String ACTION_HDMI_HW_PLUGGED = "android.intent.action.HDMI_HW_PLUGGED";

	public static final String EXTRA_HDMI_PLUGGED_STATE = "state";
	
	/**
	 * RECOVERY_DIR and COMMAND_FILE are the command location used when the CPU id contains neither
	 * M6 nor AMLS8: bootCommand writes it and resetUpdate deletes it.
	 */
	public static File RECOVERY_DIR = new File("/rs_data/upgrade");
	
	public static File COMMAND_FILE = new File(RECOVERY_DIR, "command");
	
	/**
	 * SYSTEM_RECOVERY_DIR and SYSTEM_COMMAND_FILE are what resetUpdate clears for ids containing
	 * M6 or AMLS8, the ids whose upgrades go through RecoverySystem.
	 */
	public static File SYSTEM_RECOVERY_DIR = new File("/cache/recovery");
	
	public static File SYSTEM_COMMAND_FILE = new File(SYSTEM_RECOVERY_DIR, "command");

	/**
	 * Set to "1" by bootCommand when no immediate reboot is requested, and reset to "0" by
	 * resetUpdate for ids without AMLS8.
	 */
	public static File NEED_REBOOT_FILE = new File(
			"/sys/class/hwinfo/need_reboot");

	/**
	 * The reboot flag that resetUpdate clears instead when the CPU id contains AMLS8.
	 */
	public static File NEED_REBOOT_FILE_M8 = new File(
			"/sys/class/shutdown/need_reboot");

	/**
	 * Ordered rewrite table. The install methods stop at the first entry whose device prefix
	 * matches, so order matters.
	 */
	public ArrayList<FsTab> mFsTab = null;

	/**
	 * Shared instance handed out by getInstance; it is created lazily without locking.
	 */
	public static BSPSystem mBSPSystem = null;

	/**
	 * Static and replaced wholesale by every getProp call. getSnNum, getMac and getTerminalType
	 * cast its MODE entry to Integer, so it must be filled by a constructor or getInstance before
	 * those getters run.
	 */
	public static Map<Integer, Object> mProp = null;

	/**
	 * Name of the environment variable that getDirectory consults; when it is unset, /cus_config
	 * is used.
	 */
	public static final String CONFIG_PATH = "BESTV_CONF_PATH";

	/**
	 * Configuration reused by setFontScale and getFontScale; setFontScale sends whatever else it
	 * holds along with the new scale.
	 */
	public final Configuration mCurConfig = new Configuration();

	/**
	 * Computed during class initialization by running cat on /proc/cpuinfo. Static initializers
	 * run in textual order, so it is already set when the static block below logs it.
	 */
	public static final String mCpuId = getCpuId();
	
	static {
		// The native library is loaded only when the id contains AMLS8. readSn, the only native
		// method called in this class, is called only on that same branch in getSnNumForQos.
		Log.d(TAG, "init mCpuId is " + mCpuId);
		if(mCpuId != null && mCpuId.contains("AMLS8")==true)
		{
			System.loadLibrary("secure_apijni");
		}
	}
	/**
	 * Both steps are required before use: initFsTable feeds the install methods and getProp fills
	 * mProp for the identity getters.
	 */
	public BSPSystem() {
		initFsTable();
		getProp();
	}

	/**
	 * The environment variable, when present, wins over the default directory; the File is
	 * returned without checking that it exists.
	 */
	private File getDirectory(String key, String dir) {
		String path = System.getenv(key);

		if (DEBUG) {
			Log.v(TAG, "getDirectory, path: " + path);
		}

		return path == null ? new File(dir) : new File(path);
	}

	/**
	 * Looks up one key in build.properties under the config directory. It returns a one-entry map
	 * keyed by target, or null when the directory, the file or the key is missing.
	 */
	private HashMap<Integer, Object> getBuildProp(String tag, int target) {
		HashMap<Integer, Object> map = new HashMap<Integer, Object>();
		File directory = getDirectory(CONFIG_PATH, "/cus_config");
		if (directory.exists()) {
			File f = new File(directory, "build.properties");
			if (f.exists()) {
				// loadProperties returns an empty set when reading fails, so an unreadable file
				// behaves like a missing key.
				String ret = loadProperties(f).getProperty(tag, null);

				if (DEBUG) {
					Log.v(TAG, "getBuildProp, " + tag + ": " + ret);
				}

				if (ret != null) {
					map.put(target, ret);
					return map;
				}
			} else {
				if (DEBUG) {
					Log.w(TAG, f.getAbsolutePath() + " is not exist!!!");
				}
			}
		} else {
			if (DEBUG) {
				Log.w(TAG, directory.getAbsolutePath() + " is not exist!!!");
			}
		}

		return null;
	}

	/**
	 * The work directory is what makes CommandRun actually start the process. A failed command
	 * yields an empty string, which getCpuId scans without finding a Hardware line and so returns
	 * null.
	 */
	public static String getCpuInfo() {
		String result = null;
		CommandRun c = new CommandRun();
		try {
			result = c.run(new String[] { "/system/bin/cat", "/proc/cpuinfo" },
					"/system/bin/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Scans /proc/cpuinfo for the first line starting with "Hardware", lowercases it and splits it
	 * on single spaces. It then finds the token with the tested prefix and derives the id from the
	 * tokens after it.
	 */
	public static String getCpuId() {
		String id = null;
		String cpuinfo = getCpuInfo();
		if (cpuinfo == null) {
			return id;
		}
		String a[] = cpuinfo.split("\n");
		for (int i = 0; i < a.length; i++) {
			String line = a[i];
			Log.v(TAG, "getCpuId line" + i + ": " + line);
			// Only the first Hardware line is examined; every path out of this block returns.
			if (line.startsWith("Hardware")) {
				String b[] = line.toLowerCase().split(" ");
				for (int j = 0; j < b.length; j++) {
					String p = b[j];
					Log.v(TAG, "getCpuId line" + j + ": " + p);
					if (p.startsWith("amlogic")) {
						if ((j + 1) >= b.length) {
							return id;
						}
						// Example: the tokens "meson8" after the match give "AMLS812" when the
						// ubootenv.var.aml_dt property contains "m8m2", and "AMLS802" otherwise.
						if (b[j + 1].equals("meson8")) 
						{
							id = SystemProperties.get("ubootenv.var.aml_dt");
							if(id != null && id.contains("m8m2")==true)
							{
								return "AMLS812";
							}
							return "AMLS802";
						}
						if (b[j + 1].equals("meson8b")) {
							return "AMLS805";
						}

						// Generic case: the id is "AML", then the second following token, then the
						// last character of the first following token. For example, "abc3" and
						// "xyz" give "AMLxyz3". With only one following token, null is returned.
						if ((j + 2) < b.length) {
							String c = b[j + 1];
							if (c.length() > 0) {
								id = "AML" + b[j + 2] + c.charAt(c.length() - 1);
							}
						}
						return id;
					}
				}
				return id;
			}
		}
		return id;
	}

	/**
	 * Reads the whole file first and then splits each line on whitespace. Lines with fewer than
	 * two tokens are skipped. For example, "MemTotal:   1024000 kB" becomes tag "MemTotal:" and
	 * value "1024000".
	 */
	private ArrayList<Info> getInfos(String path) {
		if (path == null) {
			return null;
		}

		ArrayList<Info> list = new ArrayList<Info>();
		try {
			FileReader fr = new FileReader(path);
			BufferedReader br = new BufferedReader(fr, 8192);

			List<String> temp = new ArrayList<String>();
			String line = null;
			while ((line = br.readLine()) != null) {
				temp.add(line);
			}
			br.close();
			fr.close();

			int size = temp.size();
			for (int i = 0; i < size; i++) {
				line = temp.get(i);

				if (line != null) {
					// A line with leading whitespace splits into an empty first token, so its tag
					// is "" and its value is the first real word.
					String[] infos = line.split("\\s+");
					if (infos != null && infos.length >= 2) {
						Info inf = new Info();
						inf.tag = infos[0];
						inf.value = infos[1];
						list.add(inf);
					}
				}
			}

		} catch (Exception e) {
			// Any read error discards everything and returns null rather than a partial list.
			e.printStackTrace();
			return null;
		}

		return list;
	}

	/**
	 * The first call constructs the instance. Later calls rebuild the table and mProp only if
	 * mProp is null; otherwise the existing state is returned unchanged.
	 */
	public static BSPSystem getInstance(String str1, String str2) {
		if (mBSPSystem == null) {
			mBSPSystem = new BSPSystem();
		} else if (mProp == null) {
			mBSPSystem.initFsTable();
			mBSPSystem.getProp();
		}

		return mBSPSystem;
	}

	/**
	 * Reads test-bspconfig.properties, not the bspconfig.properties used by setMode and getMode.
	 * MODE defaults to 0 whenever the directory or file is missing.
	 */
	private void getProp() {
		mProp = new HashMap<Integer, Object>();
		int mode = 0;
		File directory = getDirectory(CONFIG_PATH, "/cus_config");
		if (directory.exists()) {
			File f = new File(directory, "test-bspconfig.properties");
			if (f.exists()) {
				Properties props = loadProperties(f);
				String modeStr = props.getProperty("MODE", "0");
				String macStr = props.getProperty("MAC", "0");
				String useridStr = props.getProperty("USERDATA", "0");
				Log.v(TAG, "getProp, modeStr: " + modeStr);
				Log.v(TAG, "getProp, macStr: " + macStr);
				Log.v(TAG, "getProp, useridStr: " + useridStr);
				
				// Only the exact string "1" enables the override. MAC and USERDATA are then stored
				// as raw strings, so MODE=1 without a MAC key makes getMac return "0".
				mode = modeStr.equals("1") ? 1 : 0;
				if(mode == 1)
				{
					mProp.put(MAC, macStr);
					mProp.put(USERDATA, useridStr);
				}
			} else {
				if (DEBUG) {
					Log.w(TAG, f.getAbsolutePath() + " is not exist!!!");
				}
			}
		} else {
			if (DEBUG) {
				Log.w(TAG, directory.getAbsolutePath() + " is not exist!!!");
			}
		}
		// MODE is put on every path through getProp, which keeps the Integer casts in the getters
		// from failing.
		mProp.put(MODE, mode);
	}

	/**
	 * Result is in KiB. For example, 1000 blocks of 4096 bytes give 1000*4096/1024 = 4000. A null
	 * path or a StatFs failure gives 0.
	 */
	private long getStorageSizeKB(String path, int size) {
		if (path == null) {
			return 0;
		}

		try {
			StatFs mState = new StatFs(path);
			long sizeCount = mState.getBlockSize();
			long totalSizeTemp = mState.getBlockCount();
			long availableSizeTemp = mState.getAvailableBlocks();

			// The long multiplication happens before dividing, so block sizes below 1024 still
			// yield an exact KiB count.
			totalSizeTemp = totalSizeTemp * sizeCount / 1024;
			availableSizeTemp = availableSizeTemp * sizeCount / 1024;

			if (size == AVAILABLE_SIZE) {
				return availableSizeTemp;
			} else {
				return totalSizeTemp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Sums the value of every MemTotal: line, in the file's own unit, and gives "0" when the file
	 * cannot be read.
	 */
	private String getTotalMemory() {
		long total = 0;
		ArrayList<Info> infos = getInfos("/proc/meminfo");
		if (infos != null) {
			int size = infos.size();
			for (int i = 0; i < size; i++) {
				Info info = infos.get(i);
				if (info != null && "MemTotal:".equals(info.tag)) {
					// A non-numeric value makes parseLong throw NumberFormatException out of this
					// method.
					total += Long.parseLong(info.value);
				}
			}
		}
		return Long.toString(total);
	}

	/**
	 * Adds MemFree and Cached from /proc/meminfo. For example, 200000 and 300000 give "500000".
	 */
	private String getAvailMemory() {
		long avail = 0;
		int count = 0;
		ArrayList<Info> infos = getInfos("/proc/meminfo");
		if (infos != null) {
			int size = infos.size();
			for (int i = 0; i < size; i++) {
				Info info = infos.get(i);
				if (info != null
						&& ("MemFree:".equals(info.tag) || "Cached:"
								.equals(info.tag))) {
					avail += Long.parseLong(info.value);
					count++;
					// Stops after the second match, so only the first two matching lines are
					// counted even if a tag repeats.
					if (count >= 2) {
						break;
					}
				}
			}
		}
		return Long.toString(avail);
	}

	/**
	 * Never returns null: on any error the properties loaded so far, possibly none, are returned.
	 */
	private Properties loadProperties(File conf) {
		Properties prop = new Properties();
		try {
			InputStream inputStream = new FileInputStream(conf);
			prop.load(inputStream);
			inputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return prop;
	}

	/**
	 * Zero-pads to two digits for values 0 to 9; larger values are returned unchanged.
	 */
	private String pad(int c) {
		if (c >= 10) {
			return String.valueOf(c);
		} else {
			return "0" + String.valueOf(c);
		}
	}
    /**
     * These natives are only usable after the static block loads the library, which happens only
     * for AMLS8 ids.
     */
    private native String readChipid();
    private native String readMac();
    private native String readSn();
	/**
	 * Picks the serial source by CPU id: an AMLS8 id reads ro.serialno, otherwise the security_sn
	 * node if it exists, else the efuse userdata node. It returns null if nothing could be read.
	 */
	private String getUserData() {
		String chipid = null;
		File f = new File("/sys/class/security_class/security_device/security_sn");

		Log.v(TAG, "getUserData mCpuId is " + mCpuId);
		if(mCpuId != null && mCpuId.contains("AMLS8")==true)
		{
			try {
				chipid = getunSecSn();
				// The six-character prefix is stripped only when the serial starts with it. The
				// rest is cut at index 24, so at most 18 characters remain.
				if (chipid != null && chipid.length() > 6 && chipid.startsWith("000000")) 
				{
					chipid = chipid.substring(6, Math.min(chipid.length(), 24));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (f.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/sys/class/security_class/security_device/security_sn"));
				try {
					chipid = reader.readLine();
				} finally {
					reader.close();
				}
				
				if (chipid != null) 
				{
					int len = Math.min(chipid.length(), 24);
					// Unlike the AMLS8 branch, the first six characters are dropped here whatever
					// they are. For example, a 30-character line keeps characters 6 to 23; a line
					// of six or fewer characters is kept whole.
					if(len > 6)
					{
						chipid = chipid.substring(6, len);
					}
					
					Log.v(TAG, "security userdata: " + chipid + ", len: "
							+ chipid.length());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/sys/class/efuse/userdata"));
				try {
					chipid = reader.readLine();
				} finally {
					reader.close();
				}

				if (chipid != null) {
					// The efuse value is kept from its start and cut to at most 18 characters,
					// with no prefix removed.
					int len = Math.min(chipid.length(), 18);
					if(len > 0)
					{
						chipid = chipid.substring(0, len);
					}
					Log.v(TAG, "userdata: " + chipid + ", len: "
							+ chipid.length() + ", getlen: " + len);
				}
				 

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return chipid;
	}
	
	private String getunSecMac() 
	{
		return SystemProperties.get("ro.mac");
	}
	
	private String getunSecSn() 
	{
		return SystemProperties.get("ro.serialno");
	}

	/**
	 * Entries are tried in insertion order. The external_sdcard paths come before the plain
	 * /sdcard/ and /mnt/sdcard/ entries that are also their prefixes. For example,
	 * "/mnt/sdcard/update.zip" matches "/mnt/sdcard/" and becomes "/media/update.zip".
	 */
	private void initFsTable() {
		mFsTab = new ArrayList<FsTab>();
		// /storage/external_storage/sdcard1/
		// /mnt/sdcard/external_sdcard/
		// /sdcard/external_sdcard/
		mFsTab.add(new FsTab("/sdcard/", "/storage/external_storage/sdcard1"));		
		mFsTab.add(new FsTab("/sdcard/", "/mnt/sdcard/external_sdcard/"));		
		mFsTab.add(new FsTab("/sdcard/", "/sdcard/external_sdcard/"));		
		// /sdcard/xxx -> /media/xxx
		mFsTab.add(new FsTab("/media/", "/sdcard/"));
		// /mnt/sdcard/xxx -> /media/xxx
		mFsTab.add(new FsTab("/media/", "/mnt/sdcard/"));
		// /storage/external_storage/sda1/xxx -> /udisk/xxx
		mFsTab.add(new FsTab("/udisk/", "/storage/external_storage/sda1/"));
		// /mnt/sda1/xxx -> /udisk/xxx
		mFsTab.add(new FsTab("/udisk/", "/mnt/sda1/"));
		mFsTab.add(new FsTab("/rs_data/", "/rs_data/"));
	}

	private void installPackage(Context context, File pkg, Boolean force)
			throws IOException {
		// The canonical path resolves links and relative segments first, so prefix matching sees
		// the real location.
		String filename = pkg.getCanonicalPath();

		int count = mFsTab.size();
		if (DEBUG) {
			Log.d(TAG, "count: " + count);
		}
		for (int i = 0; i < count; i++) {
			FsTab fs = mFsTab.get(i);

			if (filename.startsWith(fs.device)) {
				if (DEBUG) {
					Log.d(TAG, filename + ", " + fs.fstype + ", " + fs.device);
				}
				// String.replace substitutes every occurrence of the device prefix, not only the
				// leading one.
				filename = filename.replace(fs.device, fs.fstype);
				if (DEBUG) {
					Log.d(TAG, "filename: " + filename);
				}
				break;
			}
		}
		String arg = "--update_package=" + filename;
		Log.v(TAG, "arg is " + arg);
		Log.v(TAG, "mCpuId is " + mCpuId);
		// Ids containing M6 or AMLS8 go through the platform RecoverySystem. All others use the
		// local bootCommand, which writes /rs_data/upgrade/command and either reboots or raises
		// the need_reboot flag.
		if (mCpuId != null && (mCpuId.contains("M6") == true || mCpuId.contains("AMLS8")==true)) {
			RecoverySystem rs = new RecoverySystem();
			rs.bootCommand(context, arg, force, false, true);
		} else {
			bootCommand(context, arg, force);
		}
	}

	/**
	 * Same path rewriting as installPackage, but it sends --update_patch and never forces a
	 * reboot.
	 */
	private void installPatch(Context context, File pkg) throws IOException {
		String filename = pkg.getCanonicalPath();

		int count = mFsTab.size();
		if (DEBUG) {
			Log.d(TAG, "count: " + count);
		}
		for (int i = 0; i < count; i++) {
			FsTab fs = mFsTab.get(i);

			if (filename.startsWith(fs.device)) {
				if (DEBUG) {
					Log.d(TAG, filename + ", " + fs.fstype + ", " + fs.device);
				}
				filename = filename.replace(fs.device, fs.fstype);
				if (DEBUG) {
					Log.d(TAG, "filename: " + filename);
				}
				break;
			}
		}
		String arg = "--update_patch=" + filename;
		Log.v(TAG, "arg is " + arg);
		Log.v(TAG, "mCpuId is " + mCpuId);
		if (mCpuId != null && (mCpuId.contains("M6") == true || mCpuId.contains("AMLS8")==true)) {
			RecoverySystem rs = new RecoverySystem();
			rs.bootCommand(context, arg, false, false, true);
		} else {
			bootCommand(context, arg, false);
		}
	}

	/**
	 * Checks /sys/devices/virtual/switch/hdmi/state and reads
	 * /sys/class/switch/hdmi/state
	 */
	public boolean isHdmiPlugin() {
		boolean plugin = false;
		File f = new File("/sys/devices/virtual/switch/hdmi/state");
		if (f.exists()) {
			FileReader in = null;
			try {
				in = new FileReader("/sys/class/switch/hdmi/state");
				char[] buf = new char[15];
				int hdmiPlugged = in
						.read(buf);
				// The last character read is dropped as the line end before parsing. For example,
				// "1\n" reads 2 chars and parses "1", giving true; a read of one char or less, or
				// a non-number, gives false.
				plugin = ((hdmiPlugged > 1) && (Integer.parseInt(new String(
						buf, 0, hdmiPlugged - 1)) != 0));
			} catch (IOException ex) {
			} catch (NumberFormatException localNumberFormatException) {
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
					}
				}
			}
		}
		return plugin;
	}

	/**
	 * The ubootenv.var.audiodrcmode property is the wanted state: "1" means on, expecting "100%",
	 * and anything else means off, expecting "0%". The sysfs control is rewritten unless it
	 * already reports that percentage.
	 */
	public boolean getDRCState() {
		boolean state = false;
		String tmpstate = SystemProperties.get("ubootenv.var.audiodrcmode");
		Log.v(TAG, "ubootenv.var.audiodrcmode is " + tmpstate);
		String percent = "0%";
		boolean reset = true;
		if ("1".equals(tmpstate)) {
			percent = "100%";
			state = true;
		} else {
			percent = "0%";
			state = false;
		}

		try {
			BufferedReader reader = new BufferedReader(new FileReader(
					"/sys/class/audiodsp/ac3_drc_control"));
			List<String> drc_control_array = new ArrayList<String>();
			String info = "";
			try {
				while ((info = reader.readLine()) != null) {
					drc_control_array.add(info);
				}

				// The reading counts as matching only when the node yields exactly three lines and
				// the second and third contain the expected percentage. A missing node or any
				// other shape leaves reset true.
				if (drc_control_array.size() == 3)
					{
					if(drc_control_array.get(1) != null && drc_control_array.get(1).contains(percent) && 
							drc_control_array.get(2) != null && drc_control_array.get(2).contains(percent))
					{
						reset = false;
					}
				}
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException ex) {
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		Log.v(TAG, "reset is " + reset);
		Log.v(TAG, "state is " + state);
		// Rewriting goes through openDRC or closeDRC, which also set the property again to the
		// same value.
		if (reset) {
			if (state) {
				openDRC();
			} else {
				closeDRC();
			}
		}

		return state;
	}

	/**
	 * Writes the two scale commands as two separate open-write-close cycles, so the node receives
	 * each command as its own write.
	 */
	public boolean openDRC() {
		String drchighcutscale = new String("drchighcutscale 64");
		String drclowboostscale = new String("drclowboostscale 64");
		boolean ret = false;
		try {
			BufferedWriter drchighcutscalefile = new BufferedWriter(
					new FileWriter("/sys/class/audiodsp/ac3_drc_control"));
			try {
				drchighcutscalefile.write(drchighcutscale);
			} finally {
				drchighcutscalefile.close();
			}
			ret = true;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}
		// The result is true only if both writes succeed: the first sets ret true and either
		// failure sets it false.
		try {
			BufferedWriter drclowboostscalefile = new BufferedWriter(
					new FileWriter("/sys/class/audiodsp/ac3_drc_control"));
			try {
				drclowboostscalefile.write(drclowboostscale);
			} finally {
				drclowboostscalefile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}

		// The property is set even when the sysfs writes failed, so it can disagree with the
		// hardware state.
		SystemProperties.set("ubootenv.var.audiodrcmode", "1");

		return ret;
	}

	/**
	 * Mirror of openDRC with both scales at 0 and the property set to "0".
	 */
	public boolean closeDRC() {
		String drchighcutscale = new String("drchighcutscale 0");
		String drclowboostscale = new String("drclowboostscale 0");
		boolean ret = false;
		try {
			BufferedWriter drchighcutscalefile = new BufferedWriter(
					new FileWriter("/sys/class/audiodsp/ac3_drc_control"));
			try {
				drchighcutscalefile.write(drchighcutscale);
			} finally {
				drchighcutscalefile.close();
			}
			ret = true;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}
		try {
			BufferedWriter drclowboostscalefile = new BufferedWriter(
					new FileWriter("/sys/class/audiodsp/ac3_drc_control"));
			try {
				drclowboostscalefile.write(drclowboostscale);
			} finally {
				drclowboostscalefile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		}

		SystemProperties.set("ubootenv.var.audiodrcmode", "0");

		return ret;
	}	
	
	/**
	 * Any value other than 1 is stored as 0. It updates bspconfig.properties in the config
	 * directory and does nothing when that directory is missing.
	 */
	public void setMode(int mode) {	    
		Log.v(TAG, "set mode to " + mode);

		mode = mode == 1 ? 1 : 0; 
		
		String str_mode = "" + mode;
		
		Properties props = new Properties();
		File directory = getDirectory(CONFIG_PATH, "/cus_config");
		if (directory.exists()) {
			File f = new File(directory, "bspconfig.properties");
			
			try{
			    String cmd = new String("/system/bin/chmod 664 " + "/cus_config/bspconfig.properties");
			    // Runtime.exec only starts chmod and does not wait for it to finish.
			    Runtime.getRuntime().exec(cmd);
			} catch (Exception e) {
			   e.printStackTrace();
			}
			
			try {
				FileInputStream inputStream = new FileInputStream(f);
				props.load(inputStream);
				// The output stream is opened, which truncates the file, only after load has read
				// it, so the other keys are kept and written back.
				FileOutputStream fos = new FileOutputStream(f);
				
				props.setProperty("MODE", str_mode);
				props.store(fos, "EFUSE MODE  1: READ  0: CONFIG");
				inputStream.close();
				fos.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads MODE from bspconfig.properties; only the string "1" gives 1, and a missing directory
	 * or file gives 0.
	 */
	public int getMode() {
		int mode = 0;		
		File directory = getDirectory(CONFIG_PATH, "/cus_config");
		if (directory.exists()) {
			File f = new File(directory, "bspconfig.properties");
			if (f.exists()) {
				Properties props = loadProperties(f);
				String modeStr = props.getProperty("MODE", "0");
				
				Log.v(TAG, "getProp, modeStr: " + modeStr);
				
				mode = modeStr.equals("1") ? 1 : 0; 
			} else {
				if (DEBUG) {
					Log.w(TAG, f.getAbsolutePath() + " is not exist!!!");
				}
			}
		} else {
			if (DEBUG) {
				Log.w(TAG, directory.getAbsolutePath() + " is not exist!!!");
			}
		}
		return mode;
	}

	/**
	 * Returns 0 once the install request has been handed to PackageManager and -1 only if that
	 * call throws. The real outcome arrives later through PackageInstallObserver.
	 */
	public int install_apk_slient(Context context, String apkpath) {
		int ret = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInstallObserver installObserver = new PackageInstallObserver(
					context);
			installObserver.apkpath = apkpath;
			// apk path
			String apkfilePath = installObserver.apkpath;
			Log.v(TAG, "install_apk_slient: " + installObserver.apkpath);
			Uri apkfileUri = Uri.fromFile(new File(apkfilePath));
			pm.installPackage(apkfileUri, installObserver,
					PackageManager.INSTALL_REPLACE_EXISTING, null);
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}

		return ret;
	}

	public int uninstall_apk_slient(Context context, String pkgpath) {
		int ret = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageDeleteObserver deleteObserver = new PackageDeleteObserver(
					context);
			deleteObserver.pkgpath = pkgpath;
			Log.v(TAG, "uninstall_apk_slient: " + deleteObserver.pkgpath);
			// pkgpath is passed as the package name to delete. Its result, like the install's, is
			// reported only through the observer's failure broadcast.
			pm.deletePackage(pkgpath, deleteObserver, 0);
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}

		return ret;
	}

	/**
	 * Return codes: -1 for a null context or path, -2 when path is not a directory, -4 when
	 * queuing the reset threw, and 0 otherwise. A reset always requests an immediate reboot.
	 */
	public int doSystemReset(Context context, String path) {
		if (context == null) {
			return -1;
		}

		if (path == null) {
			return -1;
		}

		File dir = new File(path);
		if (!dir.isDirectory()) {
			Log.w(TAG, "directory(" + path + ") is not exists!!!");
			return -2;
		}

		String arg = "--install_directory=" + path;
		Log.v(TAG, "arg is " + arg);
		Log.v(TAG, "mCpuId is " + mCpuId);
		try {
			if (mCpuId != null && (mCpuId.contains("M6") == true || mCpuId.contains("AMLS8")==true)) {
				RecoverySystem rs = new RecoverySystem();
				rs.bootCommand(context, arg, true, false, false);
			} else {
				// If PowerManager.reboot returns, bootCommand throws IOException, which makes this
				// method return -4.
				bootCommand(context, arg, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -4;
		}

		return 0;
	}

	public boolean isHDMIPlugin() {
		return isHdmiPlugin();
	}

	/**
	 * checkHDMIMode returns -1 for an empty read, 0 for not listed or an error, and 1 for listed;
	 * only 1 counts as supported.
	 */
	public boolean isSupportHDMIMode(String mode) {
		return checkHDMIMode(mode) == 1;
	}

	/**
	 * Return codes match doSystemReset. mode 4 installs a patch, mode 1 installs a package with an
	 * immediate reboot, and any other mode installs a package without forcing one.
	 */
	public int setUpgradeImg(Context context, int mode, String fileName) {
		if (context == null) {
			return -1;
		}

		if (fileName == null) {
			return -1;
		}

		File file = new File(fileName);
		if (!file.exists()) {
			Log.w(TAG, "file(" + fileName + ") is not exists!!!");
			return -2;
		}

		Log.v(TAG, "fileName: " + fileName + ", mode is " + mode);
		try {
			if (mode == 4) {
				installPatch(context, file);
			} else {
				installPackage(context, file, mode == 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -4;
		}

		return 0;
	}

	/**
	 * Maps "PCM", "DD" and "DDPLUS" to "0", "1" and "2", and anything else to "0". A null argument
	 * throws NullPointerException from equals.
	 */
	public boolean setAudioOutputmode(String optionmode) {
		String i = "";
		if (optionmode.equals("PCM")) {
			i = new String("0");
		} else if (optionmode.equals("DD")) {
			i = new String("1");
		} else if (optionmode.equals("DDPLUS")) {
			i = new String("2");
		} else {
			i = new String("0");
		}
		Log.v(TAG, "setAudioOutputmode AudioOutputMode is " + optionmode);
		BufferedWriter fd;
		try {
			fd = new BufferedWriter(new FileWriter("/sys/class/audiodsp/digital_raw"));
			try {
				// The buffered value reaches the node only at close, after the property has
				// already been set. A failure at close still returns false.
				fd.write(i);
				SystemProperties.set("ubootenv.var.audiooutputmode", i);
			} finally {
				fd.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Picks the first display mode that disp_cap lists, in the table's priority order. Each check
	 * rereads the node, so one call can read it up to sixteen times.
	 */
	public String hdmiGetautodisplaymode() {
		String mode = null;

		mode = getCurOutputMode();

		final String modes[][] = {
				{ "1080p50hz*",	"1080p50hz" },
				{ "1080p*", "1080p" },
				{ "1080i50hz*",	"1080i50hz" },
				{ "1080i*",	"1080i" }, 
				{ "720p50hz*", "720p50hz" }, 
				{ "720p*", "720p" }, 
				{ "576i*", "576i" },
				{ "480i*", "480i" } };

		// The first pass searches for each name with a trailing "*" but returns the name without
		// it.
		for (int i = 0; i < modes.length; i++) {
			if (isSupportHDMIMode(modes[i][0])) {
				mode = modes[i][1];
				return mode;
			}
		}
		// The second pass accepts the plain names. Matching is by substring, so "1080p" also
		// matches a listed "1080p50hz".
		for (int i = 0; i < modes.length; i++) {
			String candidate = modes[i][1];
			if (isSupportHDMIMode(candidate)) {
				return candidate;
			}
		}
		// When nothing matches, the current output mode from getCurOutputMode is returned
		// unchanged.
		return mode;
	}

	public boolean hdmiNeedautoRecoverdisplaymode() {
		int reason = -1;
		String defaultmode = getCurOutputMode();
		reason = checkHDMIMode(defaultmode);
		// True only when the current mode was checked and not found (result 0). An empty disp_cap
		// read (-1) does not trigger recovery.
		return reason >= 0 && reason != 1;
	}

	public String getCurOutputMode() {
		return SystemProperties.get("ubootenv.var.outputmode");
	}

	/**
	 * Changes only fontScale on the shared configuration before sending it as the persistent
	 * configuration. Other fields are as last loaded by getFontScale, or defaults if it never ran.
	 */
	public boolean setFontScale(float size) {
		try {
			mCurConfig.fontScale = size;
			ActivityManagerNative.getDefault().updatePersistentConfiguration(
					mCurConfig);
			return true;
		} catch (RemoteException e) {
			return false;
		}
	}

	public String getFontScale() {
		try {
			// If the remote call fails, the last cached scale is reported instead.
			mCurConfig.updateFrom(ActivityManagerNative.getDefault()
					.getConfiguration());
		} catch (RemoteException e) {
			// do nothing
		}

		return "" + mCurConfig.fontScale;
	}

	/**
	 * Formats a second count as h:mm:ss with hours unpadded. For example, 3725 gives "1:02:05".
	 * Zero is shown as one second, "0:00:01".
	 */
	private String convert(long delta) {
		long secs = 0;
		long mins = 0;
		long hours = 0;

		if (delta == 0) {
			delta = 1;
		}

		secs = delta % 60;
		mins = delta / 60 % 60;
		hours = delta / 3600;
		StringBuilder sb = new StringBuilder();

		sb.append((int) hours);
		sb.append(":");
		sb.append(pad((int) mins));
		sb.append(":");
		sb.append(pad((int) secs));

		return sb.toString();
	}

	// ---------------------------Getter----------------------------------
	public String getSnNum() {
		// With MODE 1 the value from test-bspconfig.properties is returned as configured;
		// otherwise the hardware serial from getUserData.
		if(((Integer) mProp.get(MODE)).intValue() == 1)
		{
			return (String) mProp.get(USERDATA);
		}
		
		return getUserData();
	}

	/**
	 * Unlike getSnNum, this ignores the mProp override. An AMLS8 id reads the native serial;
	 * otherwise the first 24 characters of security_sn are used, with no prefix removed.
	 */
	public String getSnNumForQos() {
		String chipid = null;
		File f = new File(
				"/sys/class/security_class/security_device/security_sn");

		Log.v(TAG, "getUserData mCpuId is " + mCpuId);
		if(mCpuId != null && mCpuId.contains("AMLS8")==true)
		{
			try {
				chipid = readSn();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (f.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/sys/class/security_class/security_device/security_sn"));
				try {
					chipid = reader.readLine();
				} finally {
					reader.close();
				}
				
				if (chipid != null) 
				{
					int len = Math.min(chipid.length(), 24);
					if(len > 0)
					{
						chipid = chipid.substring(0, len);
					}
					
					Log.v(TAG, "security sn: " + chipid + ", len: "
							+ chipid.length());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
		
		return chipid;
	}

	public String getMac() {
		// With MODE 1 the configured MAC string is returned. Otherwise the source is chosen the
		// same way as in getUserData: ro.mac, then security_mac, then the efuse mac node, each
		// returned untrimmed.
		if(((Integer) mProp.get(MODE)).intValue() == 1)
		{
			return (String) mProp.get(MAC);
		}
		
		String mac = null;
		File f = new File(
				"/sys/class/security_class/security_device/security_mac");

		Log.v(TAG, "getUserData mCpuId is " + mCpuId);
		if(mCpuId != null && mCpuId.contains("AMLS8")==true)
		{
			try {
				mac = getunSecMac();			
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		else if (f.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/sys/class/security_class/security_device/security_mac"));
				try {
					mac = reader.readLine();
				} finally {
					reader.close();
				}

				if (mac != null) {
					Log.v(TAG, "security mac: " + mac + ", len: "
							+ mac.length());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/sys/class/efuse/mac"));
				try {
					mac = reader.readLine();
				} finally {
					reader.close();
				}
				 if (mac != null) {
					Log.v(TAG, "mac: " + mac + ", len: "
							+ mac.length());
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    return mac;
	}

	/**
	 * Combines the first four characters of the serial, upper-cased, with the CPU id. For example,
	 * a serial starting "abcd" on "AMLS805" gives "ABCD_AMLS805". If either part is missing, the
	 * other alone is returned, and null if both are missing.
	 */
	public String getTerminalType() {
		String chipTerminalType = null;
		String manufTerminalType = null;
		String terminalType = null;
		String factoryId = null;

		chipTerminalType = mCpuId;
		
		String sn = null;
		if(((Integer) mProp.get(MODE)).intValue() == 1)
		{
			sn = (String) mProp.get(USERDATA);
		}
		else
		{
			sn  = getUserData();
		}

		// A serial shorter than four characters contributes nothing.
		if (sn == null || sn.length() < 4) {
			manufTerminalType = null;
		} else {
			factoryId = sn.substring(0, 4);
			Log.v(TAG, "factoryid: " + factoryId);
			manufTerminalType = factoryId.toUpperCase();
		}

		if (chipTerminalType != null && manufTerminalType != null) {
			terminalType = manufTerminalType + "_" + chipTerminalType;
		} else if (chipTerminalType != null) {
			terminalType = chipTerminalType;
		} else if (manufTerminalType != null) {
			terminalType = manufTerminalType;
		} else {
			terminalType = null;
		}
		Log.v(TAG, "type: " + terminalType);

		return terminalType;
	}

	public String getPhyMemSize() {
		return getTotalMemory();
	}

	/**
	 * Fixed literals returned regardless of the device.
	 */
	public String getFactoryInfo() {
		return new String("9901A0");
	}

	public String getHardwareVersion() {
		return new String("BESTV V1000 HW 1.0");
	}

	/**
	 * Taken only from the uboot_id key of build.properties, with no fallback; compare
	 * getRealUbootVersion, which reads the ubootenv property.
	 */
	public String getUbootVersion() {
		String version = null;
		HashMap<Integer, Object> map = getBuildProp("uboot_id", UBOOT_ID);
		if (map == null) {
			version = null;
		} else {
			version = (String) map.get(UBOOT_ID);
		}
		Log.v(TAG, "getUbootVersion, version is " + version);
		return version;
	}

	public String getFirmwareVersion() {
		String version = null;
		HashMap<Integer, Object> map = getBuildProp("id", BUILD_ID);
		// The firmware id falls back to Build.ID. The kernel and recovery ids below fall back to
		// null.
		if (map == null) {
			version = Build.ID;
		} else {
			version = (String) map.get(BUILD_ID);
		}
		Log.v(TAG, "getFirmwareVersion, version is " + version);
		return version;
	}

	public String getKernelVersion() {
		String version = null;
		HashMap<Integer, Object> map = getBuildProp("kernel_id", KERNEL_ID);
		if (map != null) {
			version = (String) map.get(KERNEL_ID);
		}
		Log.v(TAG, "getKernelVersion, version is " + version);
		return version;
	}

	public String getRecoveryVersion() {
		String version = null;
		HashMap<Integer, Object> map = getBuildProp("recovery_id", RECOVERY_ID);
		if (map != null) {
			version = (String) map.get(RECOVERY_ID);
		}
		Log.v(TAG, "getRecoveryVersion, version is " + version);
		return version;
	}

	/**
	 * Total size of /mnt/sdcard/ in KiB as a decimal string, or "0" when it cannot be queried.
	 */
	public String getStorageSize() {
		return Long.toString(getStorageSizeKB("/mnt/sdcard/", TOTAL_SIZE));
	}

	/**
	 * uptimeMillis stops while the device is in deep sleep; getElapsedRealTime below uses
	 * elapsedRealtime, which keeps counting.
	 */
	public String getUpTime() {
		return convert(SystemClock.uptimeMillis() / 1000);
	}

	public String getElapsedRealTime() {
		return convert(SystemClock.elapsedRealtime() / 1000);
	}

	public String getLcdDensity() {
		return SystemProperties.get("ro.sf.lcd_density");
	}

	/**
	 * For mode "1080p", it looks in disp_cap for "1080p50hz*", then "1080p*", then "1080p50hz",
	 * and returns "1080p50hz", "1080p" or "1080p50hz" for the first hit. With no hit, an empty
	 * read or any error, the input is returned.
	 */
	public String getPreferDispMode(String mode) {
		int i = 0;
		char[] buffer = null;
		int value = 0;
		String defaultMode = mode;
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, mode + "50hz" + "*");
		map.put(1, mode + "*");
		map.put(2, mode + "50hz");

		Map<Integer, String> mapDispModes = new HashMap<Integer, String>();
		mapDispModes.put(0, mode + "50hz");
		mapDispModes.put(1, mode + "");
		mapDispModes.put(2, mode + "50hz");

		try {
			int LENGTH = 100;
			buffer = new char[LENGTH];
			FileReader ini = new FileReader(
					"/sys/class/amhdmitx/amhdmitx0/disp_cap");
			String str = "";
			// Only the first 99 characters are read, so modes listed further on are not seen. The
			// newline stored at buffer[value] lies outside the string that is built.
			value = ini.read(buffer, 0, LENGTH - 1);
			ini.close();
			if (value <= 0) {
				return defaultMode;
			}
			buffer[value] = '\n';
			str = new String(buffer, 0, value);
			Log.v(TAG, "getPreferDispMode, allHdmiValues is " + str);
			for (i = 0; i < map.size(); i++) {
				if (str.indexOf(map.get(i)) >= 0) {
					return mapDispModes.get(i);
				}
			}

		} catch (FileNotFoundException e) {
			return defaultMode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return defaultMode;
	}

	public String getGdSnNum() {
		return SystemProperties.get("ro.gd_serialno");
	}
	
	
	/**
	 * Returns 1 when mode appears as a substring of the first 99 characters of disp_cap, 0 when it
	 * does not or on any error, and -1 when the read returns nothing.
	 */
	private int checkHDMIMode(String mode) {
		int value = 0;
		char[] buffer = null;
		int reason = -1;
		try {
			int LENGTH = 100;
			buffer = new char[LENGTH];
			FileReader ini = new FileReader(
					"/sys/class/amhdmitx/amhdmitx0/disp_cap");
			String allHdmiValues = "";
			value = ini.read(buffer, 0, LENGTH - 1);
			ini.close();
			if (value > 0) {
				buffer[value] = '\n';
				allHdmiValues = new String(buffer, 0, value);
				Log.v(TAG, "checkHDMIMode, allHdmiValues: " + allHdmiValues);
				if (allHdmiValues.indexOf(mode) >= 0) {
					reason = 1;
				} else {
					reason = 0;
				}
			}
		} catch (FileNotFoundException e) {
			reason = 0;
		} catch (Exception e) {
			e.printStackTrace();
			reason = 0;
		}

		return reason;
	}

	/**
	 * Writes "2", the value setAudioOutputmode uses for "DDPLUS", but leaves the
	 * ubootenv.var.audiooutputmode property untouched.
	 */
	public boolean openSpdifRaw() {
		String spdifraw = new String("2");
		try {
			BufferedWriter spdifrawfile = new BufferedWriter(new FileWriter(
					"/sys/class/audiodsp/digital_raw"));
			try {
				spdifrawfile.write(spdifraw);
			} finally {
				spdifrawfile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Writes "0", the PCM value, again without updating the property.
	 */
	public boolean closeSpdifRaw() {
		String spdifraw = new String("0");
		try {
			BufferedWriter spdifrawfile = new BufferedWriter(new FileWriter(
					"/sys/class/audiodsp/digital_raw"));
			try {
				spdifrawfile.write(spdifraw);
			} finally {
				spdifrawfile.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Returns "PCM" for an empty read, and null when the node is missing or reading fails.
	 */
	public String getAudioOutputmode() {
		String optionMode = "PCM";
		int ret = 0;
		try {
			final int LENGTH = 100;
			char[] buffer = new char[LENGTH];
			FileReader ini = new FileReader("/sys/class/audiodsp/digital_raw");
			String string = "";
			ret = ini.read(buffer, 0, LENGTH - 1);
			ini.close();
			if (ret <= 0) {
				return optionMode;
			}
			buffer[ret] = '\n';
			string = new String(buffer, 0, ret);
			Log.v(TAG, "AudioOutputMode is " + string);
			// "0" is tested first, so any content containing a 0 is reported as PCM. For example,
			// "2\n" gives "DDPLUS".
			if (string.indexOf("0") >= 0) {
				optionMode = "PCM";

			} else if (string.indexOf("1") >= 0) {
				optionMode = "DD";
			} else if (string.indexOf("2") >= 0) {
				optionMode = "DDPLUS";
			} else {
				optionMode = "PCM";
			}
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return optionMode;
	}

	public String getBPlaneIpAddr(Context context) {
		Object obj = context.getSystemService("connectivity");
		String str = null;
		// Without a connectivity service the result is null.
		if (obj != null) {
			ConnectivityManager manager = (ConnectivityManager) obj;
			str = manager.getBPlaneIpAddr();
		}
		return str;
	}

	public String getRealUbootVersion() {
		return SystemProperties.get("ubootenv.var.ver");
	}
	
	/**
	 * Collects the lines between the "Audio {format, channel, freq, cce}" header and "Speaker
	 * Allocation:" in the EDID dump. It reports true if any line's first field equals "10". A
	 * missing node or any error gives false.
	 */
	public boolean isSupportDolbyD() 
	{		
		boolean support = false;
		
		try 
		{
			String cmd = "/sys/class/amhdmitx/amhdmitx0/edid";		
			BufferedReader reader = new BufferedReader(new FileReader(cmd));
			try 
			{  
			    boolean start = false;
			    List<String> audio = new ArrayList<String>();		   
			    String line = "";
				while ((line = reader.readLine()) != null) 
				{
				    if (line.startsWith("Audio {format, channel, freq, cce}"))
				    {
				    	start = true;
				    	// The header line itself is skipped; collection starts on the next line.
				    	continue;
				    }
				    
				    if(line.startsWith("Speaker Allocation:"))
				    {
				    	break;
				    }
				    
				    if (start)
				    {
				    	audio.add(line);
				    }
				}
				
				final String name = "10";
				
				int size = audio.size();
				for(int i = 0; i < size; i++)
				{
					String audo_str = audio.get(i);
					if(audo_str == null)
					{
						continue;
					}
					
					 int len = audo_str.length();
					 StringBuffer sb = new StringBuffer();
					 int outputState = 0;
					 
					    // collect the characters between '{' and the first ','
					    for (int idx = 0; idx < len; idx++) 
					    {
					      char ch = audo_str.charAt(idx);

					      // The field is every character after '{' up to the first comma. For
					      // example, "{10, 2, 48}" yields "10", while "{ 10, ..." yields " 10" and
					      // does not match; a line without '{' yields "".
					      if (ch == '{') 
					      {
					        outputState = 1;
					      }
					      else if (ch == ',') 
					      {
					        break;
					      }
					      else if (outputState == 1) 
					      {
					        sb.append(ch);
					      }
					    }
					    
					    audo_str = new String(sb);
					    Log.v(TAG, "support id: " + audo_str);
					    
					    if(audo_str.equals(name))
					    {
					    	support = true;
					    	break;
					    }					
				}
								
			} finally { 
			    reader.close(); 
			}			
		} catch (FileNotFoundException ex) {
			return false;
		} catch (Exception localException) {
			localException.printStackTrace();
			return false;
		}
		
		return support;
	}

	/**
	 * Clears pending upgrade state in two steps: first the recovery command and upgrade step, then
	 * the reboot flag, each chosen by the CPU id.
	 */
	public void resetUpdate() {
		// Clean upgrade flag file
		Log.v(TAG, "mCpuId is " + mCpuId);
		if (mCpuId != null && (mCpuId.contains("M6") == true || mCpuId.contains("AMLS8")==true)) {
			SystemProperties.set("ubootenv.var.upgrade_step", "0");
			// mkdirs before delete keeps the directory in place for the next command; deleting a
			// missing file just returns false.
			SYSTEM_RECOVERY_DIR.mkdirs();
			SYSTEM_COMMAND_FILE.delete();
		}else{
			RECOVERY_DIR.mkdirs();
			COMMAND_FILE.delete();
		}

		// Clean reboot flag file
		if (mCpuId != null && mCpuId.contains("AMLS8")==true) {
			writeFile(NEED_REBOOT_FILE_M8, "0");
		}else{
			writeFile(NEED_REBOOT_FILE, "0");
		}
	}

	/**
	 * Writes only to an existing file and never creates one; write errors are printed and ignored.
	 */
	private void writeFile(File sFile, String val) {
		if (sFile.exists()) {
			Log.v(TAG, "wite " + sFile.getPath() + " val " + val);
			try {
				FileWriter writer = new FileWriter(sFile);
				writer.write(val, 0, val.length());
				writer.flush();
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes arg plus a newline as the whole content of /rs_data/upgrade/command. It then either
	 * reboots into recovery or raises the need_reboot flag for a later reboot.
	 */
	private void bootCommand(Context context, String arg, Boolean force)
			throws IOException {	
		// These chmod and sync commands are only started, not awaited, around the command file
		// write.
		Runtime.getRuntime().exec("chmod 0775 /rs_data/upgrade");
		Runtime.getRuntime().exec("chmod 664 /rs_data/upgrade/command");

		RECOVERY_DIR.mkdirs();
		// The old command file is deleted first so the new file holds only this command.
		COMMAND_FILE.delete();

		FileWriter command = new FileWriter(COMMAND_FILE);
		try {
			command.write(arg);
			command.write("\n");

			Runtime.getRuntime().exec("chmod 0775 /rs_data/upgrade");
			Runtime.getRuntime().exec("chmod 664 /rs_data/upgrade/command");
			Runtime.getRuntime().exec("sync");
			Runtime.getRuntime().exec("sync");
		} finally {
			command.close();
		}

		if (force) {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			// If reboot returns instead of restarting the device, the exception below reaches the
			// caller, which turns it into -4.
			pm.reboot(PowerManager.REBOOT_RECOVERY);

			throw new IOException("Reboot failed (no permissions?)");
		} else {
			// Without force, the hwinfo need_reboot flag is set to "1"; resetUpdate later writes
			// "0" to it.
			writeFile(NEED_REBOOT_FILE, "1");
		}
	}
}
