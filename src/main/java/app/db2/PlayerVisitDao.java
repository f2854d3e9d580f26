/*
 * Stores a visit time and app details per package name in the player_visit_record table, and reads
 * them back. Every call goes through the one database handle that PlayerVisitDbHelper.getInstance
 * keeps for the process. Reads build PlayerItemInfoDetailEntity objects or a single long. Nothing
 * enforces one row per packname, because save always inserts, so the caller decides between save
 * and updateVisitTime, for example after hasRecord.
 */
package app.db2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class PlayerVisitDao {

    public final SQLiteDatabase db;
    public final Context mContext;

    /**
     * Only the first DAO in a process opens the database with its context. Later DAOs reuse the
     * shared handle and only keep their own context.
     */
    public PlayerVisitDao(Context context) {
        mContext=context;
        db = PlayerVisitDbHelper.getInstance(mContext);
    }

    /**
     * The query has no ORDER BY, so rows come back in whatever order SQLite yields. An empty table
     * gives an empty list, never null, and the _id column is not copied.
     */
    public List<PlayerItemInfoDetailEntity> loadAll() {
        List<PlayerItemInfoDetailEntity> mList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from player_visit_record", null);
        while (cursor!=null&&cursor.moveToNext()) {
            PlayerItemInfoDetailEntity mItemInfo = new PlayerItemInfoDetailEntity();
            mItemInfo.setPackname(cursor.getString(cursor.getColumnIndex("packname")));
            mItemInfo.setAppid(cursor.getString(cursor.getColumnIndex("appid")));
            mItemInfo.setApptitle(cursor.getString(cursor.getColumnIndex("apptitle")));
            mItemInfo.setAppcode(cursor.getString(cursor.getColumnIndex("appcode")));
            mItemInfo.setApptype(cursor.getString(cursor.getColumnIndex("apptype")));
            mItemInfo.setMd5v(cursor.getString(cursor.getColumnIndex("md5v")));
            mItemInfo.setBanben(cursor.getString(cursor.getColumnIndex("banben")));
            mItemInfo.setAppico(cursor.getString(cursor.getColumnIndex("appico")));
            mItemInfo.setDownurl(cursor.getString(cursor.getColumnIndex("downurl")));
            mItemInfo.setPlayervisit(cursor.getLong(cursor.getColumnIndex("playervisit")));
            mList.add(mItemInfo);
        }
        cursor.close();
        return mList;
    }

    /**
     * Returns 0 for an empty name or when no row matches. If several rows share the name, each
     * pass overwrites time, so the last row the cursor yields wins.
     */
    public long getVisitTime(String packName) {
        long time=0;
        if(TextUtils.isEmpty(packName)){
            return time;
        }
        Cursor cursor = db.rawQuery("select * from player_visit_record where packname=?", new String[]{packName});
        while (cursor!=null&&cursor.moveToNext()) {
            time=cursor.getLong(cursor.getColumnIndex("playervisit"));
        }
        cursor.close();
        return time;
    }

    /**
     * True only when a first matching row exists and its packname equals the argument. A null
     * packName makes the query's bind step throw, and the catch turns that, like any other query
     * error, into false.
     */
    public boolean hasRecord(String packName) {
        TextUtils.isEmpty(packName);
        boolean succ = false;
        try {
            Cursor cursor = db.rawQuery("select * from player_visit_record where packname=?", new String[]{packName});
            if (cursor!=null) {
                if (cursor.moveToNext()) {
                    succ = packName.equals(cursor.getString(cursor.getColumnIndex("packname")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return succ;
    }

    /**
     * An empty packname is ignored. Otherwise a new row is added even if one already exists for
     * that name, since the table has no unique key, and insert errors are swallowed.
     */
    public void save(String packname,String apptitle,String appid,String appcode,String apptype,String md5v,String banben,String appico,String downurl,long palyervisit) {
        if(TextUtils.isEmpty(packname)){
            return ;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("packname", packname);
        contentValues.put("apptitle", apptitle);
        contentValues.put("appid", appid);
        contentValues.put("appcode", appcode);
        contentValues.put("apptype", apptype);
        contentValues.put("md5v", md5v);
        contentValues.put("banben", banben);
        contentValues.put("appico", appico);
        contentValues.put("downurl", downurl);
        // The value is passed as text, but the declared type LONG gives the column NUMERIC
        // affinity. So "42" is stored as the integer 42, which getLong reads back.
        contentValues.put("playervisit", palyervisit+"");
        try {
            db.insert("player_visit_record", null, contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Changes every row with this packname. When none exists nothing is written, because no insert
     * follows.
     */
    public void updateVisitTime(String packname,long palyervisit) {
        if(TextUtils.isEmpty(packname)){
            return ;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("playervisit", palyervisit+"");
        try {
            db.update("player_visit_record", contentValues, "packname=?", new String[]{packname});
        } catch (Exception e) {
        }
    }

    public void delete(String packName) {
        db.delete("player_visit_record","packname=?",new String[]{packName});
    }
}
