/*
 * Tests whether external storage accepts writes by making sure a DCIM folder exists and creating
 * then deleting a probe file.
 */
package com.tv.wellavex.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class SDPermission{
    		
    	public static boolean checkFsWritable() {
    		String directoryName = Environment.getExternalStorageDirectory().toString() + "/DCIM";

    		File directory = new File(directoryName);
    		if (!directory.isDirectory()) {
    			if (!directory.mkdirs()) return false;
    		}

    		// 通过创建并删除探测文件判断是否可写
    		File f = new File(directoryName, ".probe");
    		try {
    			if(f.exists()) {
    				f.delete(); 
    			}
    			// createNewFile returns false when the file is already there, so a leftover probe
    			// that could not be deleted counts as not writable.
    			if (!f.createNewFile()) return false;
    			f.delete();
    			return true;
    		} catch (IOException ex) { return false; 	}
    	}

}
