package app.db.orm.core.operation.executor;

import android.database.Cursor;

import app.dbdriver.database.Database;
import app.dbmapper.DbEntityMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows of the mapper's table into entities.
 */
public class EntityQuerier<T> {

    public final DbEntityMapper<T> mapper;

    public EntityQuerier(DbEntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    /**
     * @param where a clause with ? places, or null for every row
     * @param limit at most this many rows; 0 for no limit
     */
    public List<T> query(Database db, String where, String[] args, int limit) {
        String sql = "SELECT * FROM `" + mapper.getTableName() + "`"
                + (where == null ? "" : " WHERE " + where)
                + (limit > 0 ? " LIMIT " + limit : "");
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add(mapper.readEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
