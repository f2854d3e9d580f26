/*
 * Storage helpers that pick a writable external or cache directory, delete file trees off the
 * calling thread, measure free space and find mount points by running shell commands. getSdFileDir
 * records on the shared instance whether external storage was used, and isSdExitAndWriteable
 * reports that flag. The static methods need no instance.
 */
package com.dalvino.downloader.utilities;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;


import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SdUtils {
	/**
	 * Subdirectory placed between the storage root and the requested directory name.
	 */
	private String temp="tools";
	/**
	 * Set to true the first time getSdFileDir picks external storage and never reset afterward.
	 */
	private boolean isSdExitAndWriteable = false;
	
	private static SdUtils instance = null;

	public static SdUtils getInstance() {
		synchronized (SdUtils.class) {
			if (instance == null) {
				instance = new SdUtils();
			}
		}
		return instance;
	}

	private boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
	private boolean isSdcardCanWriteable(){
			return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY); 
	}
	public File getSdFileDir(Context context, String dirName) {
		File sdDir = null;
		// Falls back to the app's cache directory when external storage is not mounted writable.
		if (hasSdcard() && isSdcardCanWriteable()) {
			sdDir = Environment.getExternalStorageDirectory();
			isSdExitAndWriteable = true;
		} else {
			sdDir = context.getCacheDir();
		}
		File returnfileDir = null;
		if (sdDir != null) {
			// For dirName "apk" on external storage the result is the external root plus
			// /tools/apk; the result of mkdirs is not checked.
			File tempdir = new File(sdDir.getAbsolutePath() + File.separator + temp + File.separator + dirName);
			if (!tempdir.exists())
				tempdir.mkdirs();
			returnfileDir = tempdir;

		}
		return returnfileDir;
	}

	public boolean isSdExitAndWriteable() {
		return isSdExitAndWriteable;
	}

	public void deleteFileThread(String filePath) {
		if(filePath != null){
			// Deletion runs on a new thread so the caller returns at once; a null path starts
			// nothing.
			new Thread(new Runnable() {
				@Override
				public void run() {
					delete(new File(filePath) );
				}
			}).start();
		}
		
	}

	// Deletes files recursively; directories themselves are kept.
	final void delete(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null)
				for (File child : children)
					delete(child);
		} else {
			file.delete();
		}
	}

	public static String getPhoneCardPath(){
		return Environment.getDataDirectory().getPath();
	}

	public static String getNormalSDCardPath(){
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static long getAvailableSize(String filePath) {
		long available_size = 0;
		try {
			File path = new File(filePath);
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Free bytes are available blocks times block size, so 1000 blocks of 4096 bytes give
			// 4096000; any failure leaves the result at 0.
			available_size = availableBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return available_size;
	}

	// Looks for the sdcard mount point in /proc/mounts; falls back to the external storage directory.
	public static String getSDCardPath() {
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		BufferedInputStream bis = null;
		BufferedReader br = null;
		try {
			proc = runtime.exec("cat /proc/mounts");
			bis = new BufferedInputStream(proc.getInputStream());
			String line;

			br = new BufferedReader(new InputStreamReader(bis));
			while ((line = br.readLine()) != null) {
				Log.i("CommonUtil:getSDCardPath", line);
				// Only a line naming both sdcard and the .android_secure folder identifies the
				// card's mount.
				if ((line.contains("sdcard")) && (line.contains(".android_secure"))) {
					String[] strs = line.split(" ");
					// Needs at least five space-separated fields; the second is the mount point,
					// so /mnt/sdcard/.android_secure becomes /mnt/sdcard.
					if ((strs != null) && (strs.length >= 5)) {
						String temp = strs[1];
						return temp.replace("/.android_secure", "");
					}
				}
				// waitFor blocks until the command exits; a failure is only logged, and reading
				// continues.
				if (proc.waitFor() != 0)
					if (proc.exitValue() == 1) {
						Log.e("CommonUtil:getSDCardPath", "命令执行失败!");
					}
			}
		} catch (Exception e) {
			Log.e("CommonUtil:getSDCardPath", e.toString());
		} finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
	            e.printStackTrace();
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
	            e.printStackTrace();
            }
		}
		// Reached when no line matched or the command failed.
		return Environment.getExternalStorageDirectory().getPath();
	}

	// Lists fat and fuse mount points, one per line; fat ones are prefixed with '*'.
	public String getSDCardPathEx() {
		String mount = new String();
		Process proc = null;
		BufferedReader br = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			proc = runtime.exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			String line;
			br = new BufferedReader(isr);
			while ((line = br.readLine()) != null) {
				// Lines mentioning secure or asec are skipped; a line containing both fat and fuse
				// is treated as fat.
				if (!line.contains("secure")) {
					if (!line.contains("asec")) {
						if (line.contains("fat")) {
							String columns[] = line.split(" ");
							if (columns != null && columns.length > 1) {
								mount = mount.concat("*"
                                        + columns[1] + "\n");
							}
						} else if (line.contains("fuse")) {
							String columns[] = line.split(" ");
							if (columns != null && columns.length > 1) {
								mount = mount.concat(columns[1] + "\n");
							}
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The child process is destroyed even after errors; on any failure the text gathered
			// so far, possibly empty, is returned.
			if (proc != null) {
				proc.destroy();
			}
		}
		return mount;
	}
}
