/*
 * Base for per-entity table mappers: the constructor stores the entity class, runs the abstract
 * initSchema, and only when GlobalConfig.legacyFlag is set matches fields carrying @Column to
 * columnMap entries by field name. Table creation and statement binding go through overridable
 * pairs, where the public method forwards to a second method that throws
 * UnsupportedOperationException unless a subclass overrides one of the two. The querier, inserter,
 * updater and deleter are each created on first get, built around this mapper, and reused on every
 * later call.
 */
package app.dbmapper;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.config3.GlobalConfig;
import app.db.orm.core.operation.executor.EntityDeleter;
import app.db.orm.core.operation.executor.EntityInserter;
import app.db.orm.core.operation.executor.EntityQuerier;
import app.db.orm.core.operation.executor.EntityUpdater;
import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.annotation.Column;
import app.db.orm.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DbEntityMapper<T> {

    public String tableName;

    public List<ColumnProperty> columns = new ArrayList<>();
    public HashMap<String, ColumnProperty> columnMap = new HashMap<>();
    public List<ColumnProperty> uniques = new ArrayList<>();
    public List<ColumnProperty> indexes = new ArrayList<>();
    public Class<T> entityClass;

    public EntityQuerier<T> querier;
    public EntityInserter<T> inserter;
    public EntityUpdater<T> updater;
    public EntityDeleter<T> deleter;

    /**
     * initSchema runs inside the superclass constructor, so a subclass's own field initializers
     * have not run yet when it is called; only entityClass and the list and map fields declared
     * here are set.
     */
    public DbEntityMapper(@NonNull Class<T> tClass) {
        this.entityClass = tClass;
        initSchema();
        // legacyFlag is read once, here; changing it after a mapper is built does not affect that
        // mapper.
        if (GlobalConfig.legacyFlag) {
            scanAnnotatedFields();
        }
    }


    /**
     * Binds every field annotated with {@link Column} to its column property,
     * then releases the name lookup map.
     */
    public final void scanAnnotatedFields() {
        // A field is bound only when it carries @Column and its name is a key in columnMap; for
        // example an annotated field named count with no "count" entry is skipped without error.
        ReflectUtils.forEachField(entityClass, new ReflectUtils.FieldCallback() {
            @Override
            public void onField(Field field) throws Exception {
                Column column = field.getAnnotation(Column.class);
                if (column == null) {
                    return;
                }
                ColumnProperty property = columnMap.get(field.getName());
                if (property == null) {
                    return;
                }
                property.bindField(field);
            }
        });
        // columnMap is null after the scan, so a second call would throw NullPointerException at
        // columnMap.get as soon as it meets an annotated field.
        columnMap = null;
    }

    public abstract void initSchema();

    /**
     * Creates the table; a mapper overrides this or createTable.
     */
    public void bindStatement(Database database, boolean ifNotExists) throws Exception {
        // Reached when neither bindStatement nor createTable is overridden, so createTable fails
        // with this exception naming the table.
        throw new UnsupportedOperationException("no table definition for " + tableName);
    }

    public void createTable(Database database, boolean ifNotExists) throws Exception {
        bindStatement(database, ifNotExists);
    }

    public abstract T readEntity(Cursor cursor);

    /**
     * Binds every column after position start (the last one used) and returns the last position it bound; a
     * mapper overrides this or bindInsertValues.
     */
    public int insert(T e, DbStatement statement, int start) {
        // Forwards with the same start, so the returned position is whatever bindInsertValues
        // returns; with neither method overridden the call throws.
        return bindInsertValues(e, statement, start);
    }

    public int bindInsertValues(T e, DbStatement statement, int start) {
        throw new UnsupportedOperationException("bindInsertValues");
    }

    /**
     * Binds the primary key after position start (the last one used) and returns the last position it bound; a
     * mapper overrides this or bindId.
     */
    public int update(T e, DbStatement statement, int start) {
        // Forwards to bindId with the same start and returns its position.
        return bindId(e, statement, start);
    }

    public int bindId(T e, DbStatement statement, int start) {
        throw new UnsupportedOperationException("bindId");
    }

    /**
     * Binds the columns other than the primary key after position start (the last one used) and returns the last position it bound; a
     * mapper overrides this or bindUpdateValues.
     */
    public int delete(T e, DbStatement statement, int start) {
        // Forwards to bindUpdateValues with the same start and returns its position; with neither
        // method overridden the call throws.
        return bindUpdateValues(e, statement, start);
    }

    public int bindUpdateValues(T e, DbStatement statement, int start) {
        throw new UnsupportedOperationException("bindUpdateValues");
    }

    public List<ColumnProperty> getColumns() {
        return columns;
    }


    public EntityUpdater<T> getUpdater() {
        // Built on the first call and reused afterward; the inserter, deleter and querier getters
        // follow the same pattern.
        if (updater == null) {
            updater = new EntityUpdater<>(this);
        }
        return updater;
    }

    public EntityInserter<T> getInserter() {
        if (inserter == null) {
            inserter = new EntityInserter<>(this);
        }
        return inserter;
    }

    public EntityDeleter<T> getDeleter() {
        if (deleter == null) {
            deleter = new EntityDeleter<>(this);
        }
        return deleter;
    }

    public List<ColumnProperty> getUniques() {
        return uniques;
    }

    public List<ColumnProperty> getIndexes() {
        return indexes;
    }

    public String getTableName() {
        return tableName;
    }

    public EntityQuerier<T> getQuerier() {
        if (querier == null) {
            querier = new EntityQuerier<>(this);
        }
        return querier;
    }

    public ColumnProperty createColumn(String name,
                                       boolean index, boolean autoIncrement, String columnType,
                                       boolean notNull,
                                       boolean unique,
                                       boolean hidden,
                                       boolean primaryKey, String defaultValue) {
        // Every flag is passed to the new ColumnProperty, but only name, index and primaryKey are
        // kept, since the other setters store nothing.
        ColumnProperty columnProperty = new ColumnProperty();
        columnProperty.setName(name);
        columnProperty.setIndex(index);
        columnProperty.setAutoIncrement(autoIncrement);
        columnProperty.setColumnType(columnType);
        columnProperty.setNotNull(notNull);
        columnProperty.setUnique(unique);
        columnProperty.setHidden(hidden);
        columnProperty.setKey(primaryKey);
        columnProperty.setDefaultValue(defaultValue);

        return columnProperty;
    }

    /**
     * The column builder that the generated mappers call: (name, autoIncrement, notNull,
     * defaultValue, unique, uniqueCombo, index, primaryKey, columnType).
     */
    public ColumnProperty buildColumnProperty(String name, boolean autoIncrement, boolean notNull, String defaultValue,
                                              boolean unique, boolean uniqueCombo, boolean index, boolean primaryKey,
                                              String columnType) {
        // Unlike createColumn, this builder takes no hidden flag and never calls setHidden, and
        // uniqueCombo is accepted but not passed to the property.
        ColumnProperty columnProperty = new ColumnProperty();
        columnProperty.setName(name);
        columnProperty.setIndex(index);
        columnProperty.setAutoIncrement(autoIncrement);
        columnProperty.setColumnType(columnType);
        columnProperty.setNotNull(notNull);
        columnProperty.setUnique(unique);
        columnProperty.setKey(primaryKey);
        columnProperty.setDefaultValue(defaultValue);
        return columnProperty;
    }
}
