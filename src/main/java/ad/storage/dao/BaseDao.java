package ad.storage.dao;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 数据库-数据访问对象接口
 */

public interface BaseDao<T> {
    /**
     * delete and update match rows by the bean's key columns and return the number of rows
     * affected.
     */
    int delete(T bean) throws Throwable;

    int update(T bean) throws Throwable;

    void insert(T bean) throws Throwable;

    /**
     * Returns the first row matching the query, or null when none match.
     */
    T queryOne(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs,
               @Nullable String orderBy) throws Throwable;

    List<T> query(@Nullable String[] columns, @Nullable String selection, @Nullable String[] selectionArgs,
                   @Nullable String orderBy) throws Throwable;

    int deleteAll(List<T> list) throws Throwable;

    void upsertAll(List<T> list) throws Throwable;

    void remove(T value) throws Throwable;

    int deleteWhere(@Nullable String where, @Nullable String[] args) throws Throwable;

}
