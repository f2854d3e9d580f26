package app.dbdriver.statement;

/**
 * A compiled SQL statement whose ? places are bound by 1-based position.
 */
public interface DbStatement {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    default void bind(int index) {
        bindNull(index);
    }

    default void bind(int index, long value) {
        bindLong(index, value);
    }

    default void bind(int index, double value) {
        bindDouble(index, value);
    }

    default void bind(int index, String value) {
        bindString(index, value);
    }

    void execute();

    long executeInsert();

    int executeUpdateDelete();

    void clearBindings();

    void close();
}
