/*
 * Defines the schema of a player_visit table, and its class object is the lock that
 * PlayerVisitDbHelper.getInstance synchronizes on; its protected constructor passes no context and
 * no name.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LegacyPlayerVisitHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table player_visit(_id integer primary key autoincrement, packname VARCHAR," +
                "palyervisit LONG,type INTEGER,isInstall BOOLEAN)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    protected LegacyPlayerVisitHelper() {
        // A null name makes SQLiteOpenHelper keep this database in memory rather than in a file.
        super((Context) null, (String) null, 1, new SQLiteDatabase.OpenParams.Builder().build());
    }
}
