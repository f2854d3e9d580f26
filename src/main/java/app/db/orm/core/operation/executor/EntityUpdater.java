package app.db.orm.core.operation.executor;

import app.dbdriver.database.Database;
import app.dbmapper.DbEntityMapper;

/**
 * Writes a row over the one with the same primary key (or adds it when there is none).
 */
public class EntityUpdater<T> {

    public final EntityInserter<T> writer;

    public EntityUpdater(DbEntityMapper<T> mapper) {
        this.writer = new EntityInserter<>(mapper);
    }

    public void update(Database db, T entity) {
        writer.write(db, entity, "INSERT OR REPLACE INTO ");
    }
}
