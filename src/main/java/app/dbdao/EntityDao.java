package app.dbdao;

import java.util.List;

/**
 * Rows of one entity's table.
 */
public interface EntityDao<T> {

    void insert(T entity) throws Exception;

    void update(T entity) throws Exception;

    void delete(T entity) throws Exception;

    void deleteAll() throws Exception;

    List<T> findAll() throws Exception;

    List<T> loadAll() throws Exception;
}
