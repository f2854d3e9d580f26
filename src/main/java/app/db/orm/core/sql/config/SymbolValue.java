package app.db.orm.core.sql.config;

import app.dbdriver.database.Database;

/**
 * What a SymbolHolder's value opens: the database that its tables live in.
 */
public interface SymbolValue {

    Database getDatabase();
}
