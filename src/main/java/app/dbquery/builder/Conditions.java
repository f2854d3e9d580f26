package app.dbquery.builder;

/**
 * A WHERE condition on one column; the value travels as a parameter.
 */
public class Conditions {

    public final String clause;
    public final String[] args;

    public Conditions(String clause, String... args) {
        this.clause = clause;
        this.args = args;
    }

    public static Conditions eq(String column, Object value) {
        return new Conditions("`" + column + "`=?", String.valueOf(value));
    }

    public static Conditions like(String column, Object pattern) {
        return new Conditions("`" + column + "` LIKE ?", String.valueOf(pattern));
    }
}
