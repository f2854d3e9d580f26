/*
 * Keeps one shared connection to the download database and offers create-or-update, lookup and
 * delete of DownloadEntry rows through an ORMLite DAO fetched on each call. getInstance(Context)
 * must run first, because the no-argument getInstance only returns whatever is already stored.
 * Read methods return null, or idle for a state query, when nothing is found or a SQLException is
 * caught. Write methods log the exception and carry on.
 */
package com.dalvino.downloader.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.utilities.Trace;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Convenient methods to access DB
 *
 */

public class DBController {

    /**
     * Set once by getInstance(Context); later calls ignore their context and return this same
     * object.
     */
    private static DBController instance;
    private SQLiteDatabase mDB;
    private OrmDBHelper mDBhelper;

    private DBController(Context context) {
        mDBhelper = new OrmDBHelper(context);
        // Opening for writing here makes the helper create or upgrade the schema before the first
        // DAO call.
        mDB = mDBhelper.getWritableDatabase();
    }

    public static DBController getInstance(Context context) {
        if (null == instance) {
            instance = new DBController(context);
        }
        return instance;
    }

    public static DBController getInstance() {
        return instance;
    }

    public synchronized void newOrUpdate(DownloadEntry e) {
        try {
            Dao<DownloadEntry, String> mDao = mDBhelper.getDao(DownloadEntry.class);
            // Inserts when no row has this entry's id, otherwise overwrites that row.
            mDao.createOrUpdate(e);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    public synchronized ArrayList<DownloadEntry> queryAll() {
        ArrayList<DownloadEntry> result = null;
        try {
            Dao<DownloadEntry, String> mDao = mDBhelper.getDao(DownloadEntry.class);
            QueryBuilder<DownloadEntry, String> builder = mDao.queryBuilder();
            PreparedQuery<DownloadEntry> query = builder.prepare();
            ArrayList<DownloadEntry> temp = (ArrayList<DownloadEntry>) mDao.query(query);
            result = temp;
        } catch (SQLException e) {
            Trace.e(e.getMessage());
        }
        // Null means the query failed, while an empty table gives an empty list.
        return result;
    }


     /**
      * Loads every entry and returns the first whose packName equals pack, so the cost grows with
      * the table size. Returns null when nothing matches or the query failed.
      */
     public  DownloadEntry findbyp(String pack) {
       List<DownloadEntry> list= queryAll();
         if (null == list) {
             return null;
         }
         for(DownloadEntry e :list){
             if(e.packName.equals(pack)) {
                 return  e ;
             }
         }
         return  null;
     }

    public DownloadEntry queryById(String id) {
        DownloadEntry result = null;
        try {
            Dao<DownloadEntry, String> mDao = mDBhelper.getDao(DownloadEntry.class);
            // Stays null both when no row has this id and when the lookup throws.
            result = mDao.queryForId(id);
        } catch (SQLException e) {
            Trace.e( e.getMessage());
        }
        return result;
    }

    /**
     * An id with no stored row, or a failed lookup, reports idle.
     */
    public DownloadStatus findState(String id) {
        DownloadEntry e = queryById(id);
        if (null != e) {
            return e.status;
        } else {
            return DownloadStatus.idle;
        }
    }

    public void delete(DownloadEntry e) {
        try {
            Dao<DownloadEntry, String> mDao = mDBhelper.getDao(DownloadEntry.class);
            mDao.delete(e);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    public void deleteById(String id) {
        try {
            Dao<DownloadEntry, String> mDao = mDBhelper.getDao(DownloadEntry.class);
            mDao.deleteById(id);
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

}
