/*
 * Maps entity objects to rows of one SQLite table through subclass hooks, and runs reads and
 * writes on the database returned by DatabaseHolder. Every write follows the same pattern. If the
 * current thread already holds the database connection, as it does inside an open transaction, the
 * write runs directly under dbLock and joins that transaction. Otherwise a new transaction is
 * opened and the write runs under dbLock inside it. Key-based update, delete and upsert build
 * their WHERE clause from toKeyValues through buildKeyClause. Reads turn each cursor row into an
 * entity with fromCursor.
 */
package ad.storage.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.storage.util.ClickIdProvider;
import app.retry.DatabaseHolder;
import app.retry.RetryExecutor;
import ad.storage.sqlite.WhereClause;
import app.device2.CollectionUtils;
import app.device2.transaction.TransactionCallable;
import app.device2.transaction.TransactionRunnable;

public abstract class AbstractDao<T> implements BaseDao<T> {
    /**
     * The lock is the DAO instance itself, so all write paths of one DAO are serialized with each
     * other and with any code that synchronizes on the same object; separate DAO instances do not
     * exclude one another.
     */
    public final Object dbLock = this;

    /**
     * Fetches the database from the DatabaseHolder singleton on every call instead of caching it,
     * so each method works on whatever database the holder returns at that moment.
     */
    public final SQLiteDatabase getWritableDb() {
        return DatabaseHolder.getInstance().getDatabase();
    }

    /**
     * Passes null for groupBy and having, so only filtering and ordering are available; the caller
     * owns the returned cursor and must close it.
     */
    public final Cursor queryRows(String table, @Nullable String[] columns, @Nullable String selection,
                             @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        return getWritableDb().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Runs the SQL straight on the database without dbLock or a transaction; the caller must close
     * the returned cursor.
     */
    public final Cursor rawQueryLocked(String sql, String[] args) throws Throwable {
        return getWritableDb().rawQuery(sql, args);
    }

    /**
     * Returns the number of rows deleted; a null where removes every row of the table.
     */
    public final int deleteRows(String table, @Nullable String where, @Nullable String[] whereArgs) throws Throwable {
        return getWritableDb().delete(table, where, whereArgs);
    }

    /**
     * insertOrThrow raises an SQLException on a constraint failure, such as a duplicate primary
     * key, instead of returning -1, so the failure reaches RetryExecutor rather than being
     * reported as a value; on success the result is the new row id.
     */
    public final long insertRow(String table, @Nullable ContentValues values) throws Throwable {
        return new RetryExecutor<Long>(new TransactionCallable<Long>() {
            @Override
            public Long call() throws Throwable {
                return getWritableDb().insertOrThrow(table, null, values);
            }
        }).execute();
    }

    /**
     * Returns the number of rows changed, which is 0 when nothing matches; a null where updates
     * every row of the table.
     */
    public final int updateRow(String table, @Nullable ContentValues values, @Nullable String where,
                          @Nullable String[] whereArgs) throws Throwable {
        return new RetryExecutor<Integer>(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                return getWritableDb().update(table, values, where, whereArgs);
            }
        }).execute();
    }

    /**
     * The branch on isDbLockedByCurrentThread lets a caller already inside a transaction insert
     * directly so the row becomes part of that transaction; any other caller gets a transaction of
     * its own. dbLock is held around the insert in both cases.
     */
    public long insertLocked(String table, @Nullable ContentValues values) throws Throwable {
        SQLiteDatabase database = getWritableDb();
        if (database.isDbLockedByCurrentThread())
        {
            synchronized (dbLock)
            {
                return insertRow(table, values);
            }
        }
        return runInTransaction(new TransactionCallable<Long>() {
            @Override
            public Long call() throws Throwable {
                synchronized (dbLock) {
                    return insertRow(table, values);
                }
            }
        });
    }
    /**
     * Makes the same choice as insertLocked, joining the caller's transaction or starting one,
     * always under dbLock, and returns the number of changed rows.
     */
    public int updateLocked(final String table, @Nullable final ContentValues values, @Nullable final String where,
                               @Nullable final String[] whereArgs) throws Throwable {
        SQLiteDatabase db = getWritableDb();
        if (db.isDbLockedByCurrentThread()) {
            synchronized (dbLock){
                return updateRow(table,values,where,whereArgs);
            }
        }
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (dbLock){
                    return updateRow(table,values,where,whereArgs);
                }
            }
        });
    }

    /**
     * If run throws, setTransactionSuccessful is skipped, so endTransaction rolls the work back
     * and the exception propagates. When nested inside another transaction, a failure here also
     * makes the outer transaction roll back when it ends.
     */
    public void runInTransaction(@NonNull TransactionRunnable runnable) throws Throwable {
        SQLiteDatabase db = getWritableDb();
        db.beginTransaction();
        try {
            runnable.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Follows the same commit and rollback rules as the runnable form; the result is returned only
     * after endTransaction has committed.
     */
    public <R> R runInTransaction(@NonNull TransactionCallable<R> callable) throws Throwable {
        SQLiteDatabase db = getWritableDb();
        db.beginTransaction();
        R result;
        try {
            result = callable.call();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Runs every row in one transaction. Inside it each insertLocked finds the thread holding the
     * connection and inserts directly, so a single failing row rolls back all rows of the batch.
     * The return value is the array length, not a count of row ids.
     */
    public int insertBatch(final String table, @NonNull final ContentValues[] mValues) throws Throwable {
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                for (ContentValues mValue : mValues) {
                    insertLocked(getTableName(),mValue);
                }
                return mValues.length;
            }
        });
    }

    /**
     * A null value is ignored. The row comes from toValues, and the branch mirrors insertLocked: a
     * direct insert inside an existing transaction, otherwise a new transaction.
     */
    @Override
    public void insert(T value) throws Throwable {
        if (value == null)
            return;
        final ContentValues values = toValues(value);
        final SQLiteDatabase db = getWritableDb();
        if (db.isDbLockedByCurrentThread()){
            synchronized (dbLock){
                insertRow(getTableName(),values);
            }
        } else {
            runInTransaction(new TransactionRunnable() {
                @Override
                public void run() throws Throwable {
                    synchronized (dbLock){
                        insertRow(getTableName(),values);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 without touching the database when value is null or its key values give no WHERE
     * clause; otherwise it writes toUpdateValues to the rows matching the key and returns how many
     * changed.
     */
    @Override
    public int update(T value) throws Throwable {
        if (value == null) {
            return 0;
        }
        final ContentValues values = toUpdateValues(value);
        final WhereClause where = buildKeyClause(value);
        if (where == null) {
            return 0;
        }
        SQLiteDatabase db = getWritableDb();
        if (db.isDbLockedByCurrentThread()) {
            synchronized (dbLock) {
                return updateRow(getTableName(), values, where.getWhereClause(), where.getWhereArgs());
            }
        }
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (dbLock) {
                    return updateRow(getTableName(), values, where.getWhereClause(), where.getWhereArgs());
                }
            }
        });
    }

    /**
     * Loads every matching row through query and keeps only the first, because no LIMIT is applied
     * in SQL; returns null when nothing matches.
     */
    @Override
    public T queryOne(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> list = query(columns, selection, selectionArgs, orderBy);
        if (list != null && list.isEmpty() == false) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Joins one equality test per key column with and. Example: keys adid=5 and
     * scope_package_name=x give " adid = ?  and scope_package_name = ? " with args ["5", "x"]. The
     * clause and the args are filled in the same loop, so their positions line up in whatever
     * order keySet returns the names.
     */
    @Nullable
    public final WhereClause buildKeyClause(T value) {
        if (value == null) {
            return null;
        }
        ContentValues keyValues = toKeyValues(value);
        // With no key columns no row can be targeted, so callers read null as "nothing to update
        // or delete".
        if (keyValues == null || keyValues.size() <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String[] keyClauseArgs = new String[keyValues.size()];
        boolean first = true;
        int index = 0;
        for (String keyName : keyValues.keySet()) {
            if (first) {
                first = false;
                sb.append(" ").append(keyName).append(" = ? ");
            } else {
                sb.append(" and ").append(keyName).append(" = ? ");
            }

            // 主键值为空时不生成条件
            keyClauseArgs[index] = keyValues.getAsString(keyName);
            // A single null key value throws away the whole clause, so update and delete then do
            // nothing and removeExisting treats the value as new.
            if (keyClauseArgs[index] == null)
            {
                return null;
            }
            index++;
        }
        return new WhereClause(sb.toString(), keyClauseArgs);
    }

    /**
     * Deletes inside one transaction, so a failure partway through undoes the earlier deletes;
     * items without a usable key add 0 to the total.
     */
    @Override
    public int deleteAll(final List<T> list) throws Throwable {
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                int total = 0;
                for (T t : list) {
                    total += delete(t);
                }
                return total;
            }
        });
    }

    /**
     * Returns 0 when the value is null or has no usable key, because buildKeyClause then returns
     * null.
     */
    @Override
    public int delete(T value) throws Throwable {
        WhereClause where = buildKeyClause(value);
        if (where != null) {
            return deleteWhere(where.getWhereClause(), where.getWhereArgs());
        }
        return 0;
    }

    /**
     * A null where deletes every row in the table. This method makes the same
     * join-or-start-a-transaction choice as the other writes.
     */
    @Override
    public int deleteWhere(@Nullable String where, @Nullable String[] args) throws Throwable {
        SQLiteDatabase db = getWritableDb();
        if (db.isDbLockedByCurrentThread()) {
            synchronized (dbLock) {
                return deleteRows(getTableName(), where, args);
            }
        }
        return runInTransaction(new TransactionCallable<Integer>() {
            @Override
            public Integer call() throws Throwable {
                synchronized (dbLock) {
                    return deleteRows(getTableName(), where, args);
                }
            }
        });
    }

    /**
     * Returns null when a row with the same key already existed and was overwritten with
     * toUpdateValues. Returns the value unchanged when it has no usable key or no row matches,
     * which tells the caller that it still needs inserting.
     */
    @Nullable
    public final T removeExisting(T value) throws Throwable {
        if (value == null) {
            return null;
        }
        WhereClause where = buildKeyClause(value);
        if (where == null) {
            return value;
        }
        String whereClause = where.getWhereClause();
        String[] whereArgs = where.getWhereArgs();
        // The existence check loads the full matching rows through fromCursor instead of only
        // counting them.
        List<T> list = query(null, whereClause, whereArgs, null);
        if (list == null || list.isEmpty()) {
            return value;
        }
        updateLocked(getTableName(), toUpdateValues(value), whereClause, whereArgs);
        return null;
    }

    /**
     * removeExisting updates rows that already exist one at a time; the remaining items are
     * collected and inserted together in one transaction by insertAll. The updates and that final
     * insert do not share a transaction.
     */
    @Override
    public void upsertAll(List<T> list) throws Throwable {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<T> insertList = null;
        for (T t : list) {
            T item = removeExisting(t);
            if (item != null) {
                if (insertList == null) {
                    insertList = new ArrayList<>();
                }
                insertList.add(item);
            }
        }
        if (insertList != null && insertList.isEmpty() == false) {
            insertAll(insertList);
        }
    }

    /**
     * Through removeExisting, a matching row is updated in place; when no row matches or the key
     * is unusable, the value is inserted. This method never deletes a row.
     */
    @Override
    public void remove(T value) throws Throwable {
        if (value == null){
            return;
        }
        T existingValue = removeExisting(value);
        if (existingValue != null) {
            insert(existingValue);
        }
    }

    /**
     * Returns an empty list, never null, when nothing matches. The cursor is closed in finally, so
     * it is released even when fromCursor throws.
     */
    @Override
    public List<T> query(@Nullable String[] columns, @Nullable String selection,
                          @Nullable String[] selectionArgs, @Nullable String orderBy) throws Throwable {
        List<T> list = new ArrayList<T>();
        Cursor cursor = queryRows(getTableName(), columns, selection, selectionArgs, orderBy);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    T entity = fromCursor(cursor);
                    list.add(entity);
                }
            }
        } finally {
            ClickIdProvider.closeCursor(cursor);
        }
        return list;
    }

    /**
     * Passes straight through; the caller must close the returned cursor.
     */
    public Cursor rawQuery(String sql, String[] args) throws Throwable {
        return rawQueryLocked(sql, args);
    }

    /**
     * A null or empty list is a no-op. Rows are converted with toValues.
     */
    public void insertAll(List<T> list) throws Throwable {
        if (list == null) {
            return;
        }
        int size = list.size();
        if (size <= 0) {
            return;
        }
        ContentValues[] contentList = new ContentValues[size];
        for (int index = 0; index < size; index++) {
            contentList[index] = toValues(list.get(index));
        }
        // The whole list goes through insertBatch, so either every row is inserted or, if one
        // fails, none are.
        insertBatch(getTableName(), contentList);
    }

    /**
     * Called once per row with the cursor already on that row; query advances with moveToNext, so
     * moving the cursor here would skip rows.
     */
    public abstract T fromCursor(Cursor cursor);

    @NonNull
    public abstract String getTableName();

    @NonNull
    public abstract ContentValues toValues(T value);

    /**
     * Used for updates, while toValues is used for inserts.
     */
    @NonNull
    public abstract ContentValues toUpdateValues(T value);

    /**
     * Null or empty makes buildKeyClause return null, so update, delete and removeExisting can
     * then never match an existing row.
     */
    @Nullable
    public abstract ContentValues toKeyValues(T value);

}
