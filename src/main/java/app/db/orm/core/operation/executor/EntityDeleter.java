package app.db.orm.core.operation.executor;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.ColumnProperty;
import app.dbmapper.DbEntityMapper;

/**
 * Deletes rows: one by its primary key, or all of the table.
 */
public class EntityDeleter<T> {

    public final DbEntityMapper<T> mapper;

    public EntityDeleter(DbEntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    public int delete(Database db, T entity) {
        ColumnProperty key = mapper.getIndexes().get(0);
        DbStatement statement = db.compileStatement("DELETE FROM `" + mapper.getTableName() + "` WHERE `" + key.getName() + "`=?");
        try {
            // the mapper's update binder binds the primary key
            mapper.update(entity, statement, 0);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void deleteAll(Database db) {
        db.execSQL("DELETE FROM `" + mapper.getTableName() + "`");
    }
}
