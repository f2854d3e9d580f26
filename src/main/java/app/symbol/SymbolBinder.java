package app.symbol;

import app.db.orm.core.sql.config.SymbolValue;
import app.dbdriver.database.Database;
import app.dbmapper.DbEntityMapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The mappers of one SymbolHolder (by entity class) and the database that its current value opens.
 */
public class SymbolBinder implements SchemaBinder {

    public SymbolHolder holder;
    public ConcurrentHashMap<Class, DbEntityMapper> mappers = new ConcurrentHashMap<>();
    public SymbolValue value;
    public Database database;

    public void setup(SymbolHolder holder, ConcurrentHashMap<Class, DbEntityMapper> mappers) {
        this.holder = holder;
        this.mappers = mappers;
    }

    public synchronized void update(SymbolValue value) {
        this.value = value;
        this.database = null;
    }

    @Override
    public void bindDatabase(Database database) {
        this.database = database;
    }

    public synchronized Database getDatabase() {
        if (database == null) {
            if (value == null) {
                throw new IllegalStateException("no database opened for this symbol");
            }
            database = value.getDatabase();
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public <T> DbEntityMapper<T> getMapper(Class<T> entityClass) {
        DbEntityMapper<T> mapper = mappers.get(entityClass);
        if (mapper == null) {
            throw new IllegalArgumentException("no table registered for " + entityClass.getName());
        }
        return mapper;
    }

    @Override
    public void createTables(Database database, boolean ifNotExists) {
        for (DbEntityMapper mapper : mappers.values()) {
            try {
                mapper.createTable(database, ifNotExists);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create table " + mapper.getTableName(), e);
            }
        }
    }

    @Override
    public void dropTables(Database database) throws Exception {
        for (Map.Entry<Class, DbEntityMapper> entry : mappers.entrySet()) {
            database.execSQL("DROP TABLE IF EXISTS `" + entry.getValue().getTableName() + "`");
        }
    }
}
