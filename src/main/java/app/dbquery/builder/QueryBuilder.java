package app.dbquery.builder;

import app.dao.BaseDaoImpl;

import java.util.List;

/**
 * A query on one DAO's table: a condition and a row limit.
 */
public class QueryBuilder<T> {

    public final BaseDaoImpl<T> dao;
    public Conditions where;
    public int limit;

    public QueryBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(Conditions where) {
        this.where = where;
        return this;
    }

    public QueryBuilder<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> list() throws Exception {
        return dao.getMapper().getQuerier().query(dao.getDatabase(),
                where == null ? null : where.clause, where == null ? null : where.args, limit);
    }

    /**
     * The first matching row, or null.
     */
    public T first() throws Exception {
        List<T> list = list();
        return list.isEmpty() ? null : list.get(0);
    }
}
