package com.dalsaria.flames.phrike.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.flames.phrike.config.DownloadConfig;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;

/** The message centre's downloads, kept in their own database ("phrike_download"). */
public final class DownloadDbManager {

    private static DownloadDbManager instance;
    private final Helper helper;

    private DownloadDbManager(Context context) {
        helper = new Helper(context);
    }

    public static synchronized DownloadDbManager getInstance() {
        if (instance == null) {
            instance = new DownloadDbManager(DownloadConfig.context);
        }
        return instance;
    }

    public synchronized void saveOrUpdate(DownloadEntry entry) {
        try {
            dao().createOrUpdate(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized ArrayList<DownloadEntry> queryAll() {
        try {
            return new ArrayList<DownloadEntry>(dao().queryForAll());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized DownloadEntry queryById(String id) {
        try {
            return dao().queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void deleteById(String id) {
        try {
            dao().deleteById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Dao<DownloadEntry, String> dao() throws java.sql.SQLException {
        return helper.getDao(DownloadEntry.class);
    }

    private static final class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            super(context, "phrike_download", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource source) {
            try {
                TableUtils.createTable(source, DownloadEntry.class);
            } catch (java.sql.SQLException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
        }
    }
}
