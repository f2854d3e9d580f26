/*
 * Lists local media for playback: a single file becomes one program, and a directory is walked
 * into a flat program list plus a tree of groups that index into it. When the load-thumbnail
 * config is on, load then queries MediaStore for titles and video ids. It has the media scanner
 * index files that got no title and queries again. Finally it attaches video thumbnails, asking
 * the provider to generate missing ones while a main-looper watchdog cancels a request that
 * stalls. mScanWait, guarded by the mProgramsByPath monitor, carries the handshake with the
 * scanner callbacks and later holds the video whose thumbnail is being requested.
 */
package com.ixraren.player.provider;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayGroup;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocalPlayProvider extends BasePlayProvider implements
        MediaScannerConnection.MediaScannerConnectionClient {
    private static final String TAG = "LocalPlayProvider";
    
    public static class Config extends PropertySet {
        /**
         * Read in the constructor with a default of false; when false, load only builds the file
         * list and no MediaStore or scanner work runs.
         */
        public static final PropConfigurableKey<Boolean> PROP_LOAD_THUMBNAIL = new PropConfigurableKey<Boolean>("");
    }
    

    public static class Factory extends PlayProviderFactory {
        @Override
        public PlayProvider create(PlayTaskBox box, String url) {
            return new LocalPlayProvider(box, url);
        }

        @Override
        public String getDisplayName() {
            return "本地媒体";
        }
    }
    
    private Context mContext;
    private ContentResolver mResolver;
    /**
     * Keyed by absolute path so MediaStore DATA values can be matched exactly; the map also serves
     * as the monitor for mScanWait.
     */
    private Map<String, LocalFileProgram> mProgramsByPath = new TreeMap<String, LocalFileProgram>();
    /**
     * Holds only video programs, keyed by MediaStore id; the TreeMap makes thumbnail requests run
     * in ascending id order.
     */
    private Map<Integer, LocalFileProgram> mProgramsById = new TreeMap<Integer, LocalFileProgram>();
    /**
     * Set from the first MediaStore pass and raised to the largest video id seen in the thumbnail
     * table; thumbnail generation is requested only above it.
     */
    private int mMaxId = 0;
    /**
     * Starts as the URI path and is turned into a LIKE pattern by load when it names a directory.
     */
    private String mPath;
    private MediaScannerConnection mMediaScannerConnection;
    
    static String[] sVideoSuffixs = {
        "mp4", "avi", "mkv", "ts", "flv", 
        "asf", "mpeg", "mpg", "wmv", "rmvb", "rm", "ogm", 
        "vob", "m2ts", "webm", "tp",
    };
    
    static String[] sAudioSuffixs = {
        "mpa", "mp3", "wma", "pcm", "aac", "ac3", "aif", "amr", 
        "ape", "awb", "dff", "dsf", "dts", "flac", 
        "m4a", "mid", "mka", "mp1", "mp2", 
        "ogg", "ra", "wav"
    };
    
    static String[] sImageSuffixs = {
        "jpg", "gif", "bmp", "jpeg", "png",
    };
    
    /**
     * Each entry is appended to a base name that ends in a dot, so it names a subtitle file beside
     * the media file.
     */
    static String[] sTextSuffixs = {
        "idx", "ass", "ssa", "srt", "smi", "sub", "txt",
    };

    public LocalPlayProvider(PlayTaskBox box, String url) {
        super(url);
        mContext = box.getContext();
        mPath = getUriPath();
        // Scanner, resolver and handler are created together, so load's mResolver check also
        // guards the other two. connect returns at once; onMediaScannerConnected later drops
        // mScanWait from 1 to 0.
        if (getConfig(Config.PROP_LOAD_THUMBNAIL, false)) {
            mResolver = mContext.getContentResolver();
            mMediaScannerConnection = new MediaScannerConnection(mContext, this);
            mMediaScannerConnection.connect();
            mHandler = new Handler(Looper.getMainLooper());
        }
    }
    
    @Override
    protected PropertySet createConfigSet() {
        return new Config();
    }

    @Override
    protected PlayPackage create(String url) {
        PlayPackage pp = super.create(url);
        // An explicit distinct value already on the package is kept; only a missing one defaults
        // to true.
        if (!pp.hasProp(PlayPackage.PROP_DISTINCT)) {
            pp.setProp(PlayPackage.PROP_DISTINCT, true);
        }
        return pp;
    }

    @Override
    public void load(PlayPackage pp, PlayInfo info) {
        Log.d(TAG, "init");
        List<PlayProgram> programs = new ArrayList<PlayProgram>();
        LocalFileProgram p;

        pp.setProgramList(programs);
        
        File f = new File(mPath);
        if (f.isDirectory()) {
            PlayGroup g = visitDir(f, programs);
            pp.setRootGroup(g);
            // Turns the directory into a LIKE pattern, e.g. /sdcard/Movies/%, so the MediaStore
            // queries match every file below it; for a single file the exact path serves as the
            // pattern.
            mPath = f.getAbsolutePath() + "/%";
        } else {
            p = new LocalFileProgram(f);
            mProgramsByPath.put(f.getAbsolutePath(), p);
            programs.add(p);
        }
        
        // This work waits on scanner callbacks and posts its watchdog to the main looper, so the
        // watchdog can only tick while load runs on another thread.
        if (mResolver != null) {
            loadFromMediaStore();
            loadThumbnail();
            if (mMediaScannerConnection.isConnected()) {
                // Disconnected only after all scans and thumbnail requests are done.
                mMediaScannerConnection.disconnect();
            }
        }
    }
    
    /**
     * Returns null when the directory can't be listed or nothing playable lies beneath it. Example
     * starting from an empty list: a folder with two videos and a subfolder with three images
     * gives a <Direct files> group over 0..2, a subfolder group over 2..5 and a parent group over
     * 0..5.
     */
    private PlayGroup visitDir(File dir, List<PlayProgram> programs) {
        PlayGroup g = null;
        
        File[] files = dir.listFiles();
        if (files != null) {
            int c1 = programs.size();
            int dirsCount = 0;

            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                // Directories are only counted here and visited after all direct files, so each
                // folder's direct files form one contiguous range in the list.
                if (f.isDirectory()) {
                    dirsCount++;
                    continue;
                }
                String name = f.getName();
                String suffix = name.substring(name.lastIndexOf('.') + 1);

                LocalFileProgram p = null;
                if (Arrays.asList(sVideoSuffixs).contains(suffix)) {
                    p = new LocalFileProgram(f, "video/*");
                } else if (Arrays.asList(sAudioSuffixs).contains(suffix)) {
                    p = new LocalFileProgram(f, "audio/*");
                } else if (Arrays.asList(sImageSuffixs).contains(suffix)) {
                    p = new LocalFileProgram(f, "image/*");
                }
                if (p != null) {
                    mProgramsByPath.put(f.getAbsolutePath(), p);
                    programs.add(p);
                }
                
                // Clearing every non-directory entry leaves only directories for the recursive
                // loop below.
                files[i] = null;
            }
            
            int c2 = programs.size();
            // A folder with neither subfolders nor playable files yields no group.
            if (dirsCount != 0 || c2 != c1) {
                if (dirsCount == 0) {
                    g = new PlayGroup(dir.getName(), c1, c2);

                } else {
                    List<PlayGroup> subs = new ArrayList<PlayGroup>();
                    
                    if (c2 > c1) {
                        subs.add(new PlayGroup("<Direct files>", c1, c2));
                    }
                    
                    for (File f : files) {
                        if (f != null) {
                            PlayGroup g1 = visitDir(f, programs);
                            if (g1 != null) {
                                subs.add(g1);
                            }
                        }
                    }

                    int c3 = programs.size();
                    // A folder whose subfolders hold no media gets no group, even though it has
                    // subdirectories.
                    if (c3 > c1) {
                        g = new PlayGroup(dir.getName(), c1, c3, subs);
                    }
                }
            }
        }
        
        return g;
    }
    
    void loadFromMediaStore() {
        // Query MediaStore for information of videos, audios and images.
        int last = loadFromMediaStore(mPath, 0);
        mMaxId = last;
        
        // Scan files that MediaStore gave no title for.
        Log.d(TAG, "loadFromMediaStore wait onMediaScannerConnected (mScanWait == 0)");
        // Blocks until the scanner connects; the while loop rechecks the count after every
        // wake-up, and an interrupt only logs and keeps waiting.
        synchronized (mProgramsByPath) {
            while (mScanWait > 0) {
                try {
                    mProgramsByPath.wait();
                } catch (InterruptedException e) {
                    Log.w(TAG, "loadFromMediaStore", e);
                }
            }
        }

        for (String path : mProgramsByPath.keySet()) {
            LocalFileProgram p = mProgramsByPath.get(path);
            if (p.getProp(PlayProgram.PROP_TITLE) == null) {
                synchronized (mProgramsByPath) {
                    // The count rises before each scanFile, so a completion can't see zero while
                    // requests are still being issued.
                    mScanWait++;
                }
                mMediaScannerConnection.scanFile(path, null);
            }
        }
        
        Log.d(TAG, "loadFromMediaStore wait mScanWait == 0");
        synchronized (mProgramsByPath) {
            while (mScanWait > 0) {
                try {
                    mProgramsByPath.wait();
                } catch (InterruptedException e) {
                    Log.w(TAG, "loadFromMediaStore", e);
                }
            }
        }
        
        // ... And query again for the newly scanned files.
        loadFromMediaStore(mPath, last);
    }

    int loadFromMediaStore(String path, int from) {
        for (;;) {
            // Each page returns its highest id and the next page starts just after it. Example:
            // ids 10..300 with a limit of 128 read 10..137, 138..265 and 266..300, then an empty
            // page returns -1 and the method returns 301. With no rows it returns from unchanged.
            int r = loadFromMediaStore(path, from, 128);
            if (r == -1) {
                break;
            }
            from = r + 1;
        }
        return from;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    int loadFromMediaStore(String path, int from, int limit) {
        int last = 0;
        LocalFileProgram f;

        Log.d(TAG, "loadFromMediaStore: from="+from+", limit="+limit);

        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[] { 
                MediaStore.Files.FileColumns._ID, 
                MediaStore.Files.FileColumns.DATA, 
                MediaStore.Files.FileColumns.MEDIA_TYPE, 
                MediaStore.Files.FileColumns.TITLE
        };
        String selection = MediaStore.Files.FileColumns._ID + " >= ? AND " + 
                MediaStore.Files.FileColumns.DATA + " LIKE ?";
        String[] selectionArgs = new String[] { String.valueOf(from), path };
        // The row limit rides in the sort order string, since this query form has no separate
        // limit argument.
        String sortOrder = "_id LIMIT " + limit;
        
        Cursor c = mResolver.query(uri, projection, selection, selectionArgs,
                sortOrder);
        if (c == null) {
            // -1 means no more rows and ends the paging loop.
            return -1;
        }
        
        if (c.getCount() == 0) {
            c.close();
            return -1;
        }

        for (c.moveToFirst();;) {
            int id = c.getInt(0);
            String file = c.getString(1);
            int type = c.getInt(2);
            String title = c.getString(3);
            
            Log.d(TAG, "loadFromMediaStore id=" + id + ", type=" + type + ", title=" + title + ", file=" + file);
            // Only rows whose DATA equals a listed absolute path are used; other files under the
            // pattern are skipped.
            f = mProgramsByPath.get(file);
            
            if (id > last) {
                last = id;
            }
            
            if (f != null) {
                // Only videos are indexed by id for thumbnails, but every matched program gets the
                // title; a null title leads to a scan of that file.
                if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    mProgramsById.put(id, f);
                }
                f.setTitle(title);
            }
            
            if (!c.moveToNext()) {
                break;
            }
        }
        c.close();
        
        return last;
    }
    
    void loadThumbnail() {
        Log.d(TAG, "loadThumbnail");
        
        int from = 0;
        for (;;) {
            int r = loadThumbnail(from, 128);
            if (r == -1) {
                break;
            }
            from = r + 1;
        }
        
        // -1 tells the watchdog that no request is running yet.
        mScanWait = -1;
        mHandler.postDelayed(new Runnable() {
            private int lastScanWait = mScanWait;
            private int n = 0;
            
            public void run() {
                int scanWait = mScanWait;
                // Ticks once per second and resets its count whenever the current id changes. It
                // cancels once, when the same id has stayed unchanged on five ticks after the one
                // that first saw it. Example: if id 42 stays current, one tick records 42, the
                // next ones count 1..5, and the fifth calls loadThumbnailCancel(42).
                if (lastScanWait < 0 || lastScanWait != scanWait) {
                    lastScanWait = scanWait;
                    n = 0;
                } else {
                    lastScanWait = scanWait;
                    n++;
                    Log.d(TAG, "loadThumbnail check id="+scanWait+", count="+n);
                    if (n == 5) {
                        loadThumbnailCancel(scanWait);
                    }
                }
                mHandler.postDelayed(this, 1000);
            }
        }, 1000);
        
        // Requests generation only for video ids above mMaxId, skipping ids covered by the first
        // query pass or by existing thumbnail rows.
        loadThumbnail(mMaxId + 1);
        // Runs on the main looper after any watchdog tick in progress, then drops the pending one.
        mHandler.post(new Runnable() {
            public void run() {
                mHandler.removeCallbacksAndMessages(null);
            }
        });
    }
    
    Handler mHandler;
    /**
     * Starts at 1 so loadFromMediaStore waits for the scanner connection. It then counts pending
     * scans, and in loadThumbnail it holds -1 or the video id currently being requested.
     */
    int mScanWait = 1;
    
    int loadThumbnail(int from, int limit) {
        int last = 0;

        Log.d(TAG, "loadThumbnail: from="+from+", limit="+limit);

        Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] { 
                MediaStore.Video.Thumbnails._ID, 
                MediaStore.Video.Thumbnails.VIDEO_ID, 
                MediaStore.Video.Thumbnails.DATA 
        };
        String selection = MediaStore.Video.Thumbnails._ID + " >= ? AND " + MediaStore.Video.Thumbnails.KIND + " = 1";
        String[] selectionArgs = new String[] { String.valueOf(from) };
        String sortOrder = MediaStore.Video.Thumbnails._ID + " LIMIT " + limit;
        
        Cursor c = mResolver.query(uri, projection, selection, selectionArgs,
                sortOrder);
        if (c == null) {
            return -1;
        }
        
        if (c.getCount() == 0) {
            c.close();
            return -1;
        }

        for (c.moveToFirst();;) {
            int id = c.getInt(0);
            int vid = c.getInt(1);
            String data = c.getString(2);

            // Thumbnail rows reach programs through the video id stored by loadFromMediaStore;
            // rows for unlisted videos only advance the paging and mMaxId.
            LocalFileProgram p = mProgramsById.get(vid);
            if (p != null) {
                Log.d(TAG, "loadThumbnail id="+id+", vid="+vid+", path="+p.getProp(PlayProgram.PROP_PLAY_URL)+", file="+data);
                p.setImageUrl("file://" + data);
                
            } else {
                Log.d(TAG, "loadThumbnail id="+id+", vid="+vid+", path=<missing>, file="+data);
                // Ignore this thumbnail.
            }
            
            if (id > last) {
                last = id;
            }
            if (vid > mMaxId) {
                mMaxId = vid;
            }
            
            if (!c.moveToNext()) {
                break;
            }
        }
        c.close();
        
        return last;
    }
    
    void loadThumbnail(int from) {
        Log.d(TAG, "loadThumbnail: from=" + from);

        Uri uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] { 
            MediaStore.Video.Thumbnails.DATA 
        };
        Cursor c;
        
        for (Iterator<Integer> it = mProgramsById.keySet().iterator(); it.hasNext();) {
            int id = it.next();
            if (id < from) {
                continue;
            }
            LocalFileProgram p = mProgramsById.get(id);
            String path = p.getProp(PlayProgram.PROP_PLAY_URL);
            
            Log.d(TAG, "loadThumbnail id=" + id + ", path=" + path);
            
            // Published before the query so the watchdog can cancel this id if the query stalls.
            mScanWait = id;
            
            // The blocking, orig_id and group_id parameters aim this query at the thumbnail of
            // this one video id; group 0 matches the group passed to the cancel call.
            Uri uri2 = uri.buildUpon()
                    .appendQueryParameter("blocking", "1")
                    .appendQueryParameter("orig_id", String.valueOf(id))
                    .appendQueryParameter("group_id", "0")
                    .build();
            c = mResolver.query(uri2, projection, null, null, null);

            // Only a single-row result counts; the URL is set even when the file is missing, with
            // an error logged.
            if (c != null && c.getCount() == 1) {
                c.moveToFirst();
                String file = c.getString(0);
                Log.d(TAG, "loadThumbnail   file=" + file);
                if (!new File(file).isFile()) {
                    Log.e(TAG, "loadThumbnail file not exists, file=" + file);
                }
                p.setImageUrl("file://" + file);
                
            } else {
                Log.d(TAG, "loadThumbnail   failed!");
            }
            if (c != null) {
                c.close();
            }
        }
    }
    
    protected void loadThumbnailCancel(int id) {
        Log.d(TAG, "loadThumbnailCancel id=" + id);
        // Uses group 0, the same group_id the request in loadThumbnail(int) carried.
        MediaStore.Video.Thumbnails.cancelThumbnailRequest(mResolver, id, 0);

    }

    @Override
    public void onMediaScannerConnected() {
        Log.d(TAG, "onMediaScannerConnected");
        synchronized (mProgramsByPath) {
            // Zero releases the first wait in loadFromMediaStore; a single notify is enough
            // because only that method waits on this monitor.
            mScanWait = 0;
            mProgramsByPath.notify();
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d(TAG, "onScanCompleted path="+path+", uri="+uri);
        synchronized (mProgramsByPath) {
            // One decrement per completed scan; the waiter is notified only when the last scan
            // finishes.
            mScanWait--;
            if (mScanWait == 0) {
                mProgramsByPath.notify();
            }
        }
    }
}
