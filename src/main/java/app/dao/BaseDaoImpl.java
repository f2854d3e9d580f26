package app.dao;

import app.db.AppDatabase;
import app.dbdriver.database.Database;
import app.dbmapper.DbEntityMapper;
import app.dbquery.builder.QueryBuilder;

import java.util.Collection;
import java.util.List;

/**
 * A DAO over the table that AppDatabase registers for the entity class.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

    public final Class<T> entityClass;

    public BaseDaoImpl(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public DbEntityMapper<T> getMapper() {
        return AppDatabase.getInstance().getBinder().getMapper(entityClass);
    }

    public Database getDatabase() {
        return AppDatabase.getInstance().getBinder().getDatabase();
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    @Override
    public void insert(T entity) throws Exception {
        getMapper().getInserter().insert(getDatabase(), entity);
    }

    @Override
    public void update(T entity) throws Exception {
        getMapper().getUpdater().update(getDatabase(), entity);
    }

    @Override
    public void delete(T entity) throws Exception {
        getMapper().getDeleter().delete(getDatabase(), entity);
    }

    @Override
    public void deleteAll() throws Exception {
        getMapper().getDeleter().deleteAll(getDatabase());
    }

    @Override
    public List<T> findAll() throws Exception {
        return queryBuilder().list();
    }

    @Override
    public List<T> loadAll() throws Exception {
        return findAll();
    }

    /**
     * Adds the row, or replaces the one with the same primary key.
     */
    @Override
    public void save(T entity) throws Exception {
        update(entity);
    }

    @Override
    public void saveAll(Collection<T> entities) throws Exception {
        Database db = getDatabase();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
