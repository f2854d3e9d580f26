/*
 * Opens player_visit_record.db at schema version 10 and shares one writable SQLiteDatabase for the
 * whole process through getInstance. PlayerVisitDao reads and writes the player_visit_record table
 * through that handle.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlayerVisitDbHelper extends SQLiteOpenHelper {

    public volatile static SQLiteDatabase instance;

    /**
     * Double-checked locking: the volatile field lets calls after the first skip the lock, and the
     * lock is LegacyPlayerVisitHelper's class object rather than this class. Only the database is
     * kept; the helper that opened it is dropped.
     */
    public static SQLiteDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LegacyPlayerVisitHelper.class) {
                if (instance == null) {
                    instance = new PlayerVisitDbHelper(context).getWritableDatabase();
                }
            }
        }
        return instance;
    }

    public PlayerVisitDbHelper(Context context) {
        this(context, "player_visit_record.db", null, 10);
    }

    public PlayerVisitDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table player_visit_record(_id integer primary key autoincrement, packname VARCHAR," +
                "appid VARCHAR,apptitle VARCHAR,appcode VARCHAR,apptype VARCHAR,md5v VARCHAR," +
                "banben VARCHAR,appico VARCHAR,downurl VARCHAR,playervisit LONG)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
