package app.symbol;

import app.dbdriver.database.Database;

/**
 * Creates and drops the tables of the registered mappers on a database.
 */
public interface SchemaBinder {

    void bindDatabase(Database database);

    void createTables(Database database, boolean ifNotExists);

    void dropTables(Database database) throws Exception;
}
