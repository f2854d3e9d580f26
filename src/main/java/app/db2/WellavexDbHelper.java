/*
 * An ORMLite helper for wellavex.db at version 1, whose only table is the one mapped from
 * AnthologyRecord.
 */
package app.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tv.wellavex.bean.AnthologyRecord;

import java.sql.SQLException;

public class WellavexDbHelper extends OrmLiteSqliteOpenHelper {

    public WellavexDbHelper(Context context) {
        this(context, "wellavex.db", null, 1);
    }

    /**
     * A failed createTable is only printed, so the helper still opens with the table missing.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any version change drops the AnthologyRecord table, with the true flag ignoring drop errors,
     * then rebuilds it empty. Stored rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            TableUtils.dropTable(connectionSource,AnthologyRecord.class,true);
            onCreate(sqLiteDatabase,connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public WellavexDbHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }
}
