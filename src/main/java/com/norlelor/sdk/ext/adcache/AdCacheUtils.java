/*
 * Picks and measures the ad cache location. It sums the sizes of cached files and reads free space
 * with StatFs. From these it decides whether the cache lives on external storage or in the app's
 * internal files directory, and deletes the cache folder in the location not chosen.
 */
package com.norlelor.sdk.ext.adcache;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.norlelor.sdk.ext.FileUtil;

import java.io.File;

public class AdCacheUtils 
{

	
	/**
     * 获取指定目录内所有文件大小
     * @param dir 目录路径
     * @return size
     */
    public static long getCachedFileSize(String dir)
    {
    	// Only the direct entries of dir are summed, with no walk into subdirectories; a missing
    	// or unlistable directory yields 0.
    	File file = new File(dir);
    	
        long size = 0; 
        if(file.exists())
        {
        	File[] files = file.listFiles();
        	
        	if(files != null)
        	{
        		for(int i = 0; i < files.length; i++ )
                { 
        		    size = size + files[i].length();
                } 
        	}
        }
        return size;
    }
	
	//目录可用空间 B
	public static long getFreeSize(String dir)
	{
		StatFs statFs = new StatFs(dir);
		long free;
		if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			free = statFs.getAvailableBytes();
		}else
		{
			int availableBlocks = statFs.getAvailableBlocks();
			// The cast to long comes before the multiply, so a large volume does not overflow int.
			free = (long)availableBlocks * statFs.getBlockSize();
		}
		return free;
	}
	
	public static boolean isStorageEnough(String dir, long requireSize)
	{
	    // Bytes already cached count toward the requirement, so a cache that has filled its own
	    // space does not by itself fail the check.
	    return getCachedFileSize(dir) + getFreeSize(dir) >= requireSize;
	}
	
	public static File createDir(String path)
	{
	    File dir = new File(path);
	    if(!dir.exists())
        {
            dir.mkdirs();
        }
	    return new File(path);
	}
	
	public static int foundCacheDir(Context context, String childDir, long minFreeMBytes)
	{
	    // External storage wins when it is non-removable and has room, and the internal copy is
	    // deleted. Otherwise internal storage with room wins, and the external copy is deleted.
	    // Otherwise the result is CACHE_NO_POSITION only when external is missing or removable; if
	    // not, CACHE_ON_SD is kept.
	    int result = AbsCacheStrategy.CACHE_ON_SD;

	    String extCacheDir = Environment.getExternalStorageDirectory() + childDir;
	    
	    File extDir = createDir(extCacheDir);
	    
	    // Shifting by 10 twice turns MB into bytes, for example 300 becomes 314,572,800.
	    if(extDir.exists() && !Environment.isExternalStorageRemovable() && 
	            isStorageEnough(extCacheDir, minFreeMBytes << 10 << 10))
        {
            //清理内存缓存
            String dataCacheDir = context.getFilesDir().getAbsolutePath() + childDir;//内存
            FileUtil.delFolder(dataCacheDir);
        }else 
        {
            String folder = context.getFilesDir().getAbsolutePath() + childDir;
            File dataDir = createDir(folder);
            if(dataDir.exists() && isStorageEnough(folder, minFreeMBytes << 10 << 10))
            {
                //使用内存缓存 清理外置卡缓存
                FileUtil.delFolder(extCacheDir);
                result = AbsCacheStrategy.CACHE_ON_DATA;
            }else if(!extDir.exists() || Environment.isExternalStorageRemovable())
            {
                //两个地方都不可用
                result = AbsCacheStrategy.CACHE_NO_POSITION;
            }
        }
	    return result;
	}
}
