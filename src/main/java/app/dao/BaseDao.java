/*
 * Adds single-entity and bulk save operations to the EntityDao contract for one entity type.
 */
package app.dao;

import app.dbdao.EntityDao;

import java.util.Collection;

public interface BaseDao<T> extends EntityDao<T> {
    void save(T entity) throws Exception;
    void saveAll(Collection<T> entitys) throws Exception;
}
