package app.db.orm.core.operation.executor;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.DbEntityMapper;

/**
 * Inserts a row with every column, in the order that the mapper binds them (the table's order).
 */
public class EntityInserter<T> {

    public final DbEntityMapper<T> mapper;

    public EntityInserter(DbEntityMapper<T> mapper) {
        this.mapper = mapper;
    }

    public long insert(Database db, T entity) {
        return write(db, entity, "INSERT INTO ");
    }

    long write(Database db, T entity, String verb) {
        BindRecorder recorder = new BindRecorder();
        mapper.insert(entity, recorder, 0);
        DbStatement statement = db.compileStatement(verb + "`" + mapper.getTableName() + "` VALUES (" + recorder.placeholders() + ")");
        try {
            recorder.replay(statement);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
