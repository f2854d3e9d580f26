package app.db.orm.core.operation.executor;

import app.dbdriver.statement.DbStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what a mapper binds, so that the executors know how many ? places a row takes before
 * they compile the statement, then replays the values onto it.
 */
class BindRecorder implements DbStatement {

    final List<Object> values = new ArrayList<>();

    void set(int index, Object value) {
        while (values.size() < index) {
            values.add(null);
        }
        values.set(index - 1, value);
    }

    String placeholders() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    void replay(DbStatement statement) {
        for (int i = 0; i < values.size(); i++) {
            Object v = values.get(i);
            if (v == null) {
                statement.bindNull(i + 1);
            } else if (v instanceof Long) {
                statement.bindLong(i + 1, (Long) v);
            } else if (v instanceof Double) {
                statement.bindDouble(i + 1, (Double) v);
            } else {
                statement.bindString(i + 1, (String) v);
            }
        }
    }

    @Override
    public void bindNull(int index) {
        set(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        set(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        set(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        set(index, value);
    }

    @Override
    public void execute() {
    }

    @Override
    public long executeInsert() {
        return -1;
    }

    @Override
    public int executeUpdateDelete() {
        return 0;
    }

    @Override
    public void clearBindings() {
        values.clear();
    }

    @Override
    public void close() {
    }
}
