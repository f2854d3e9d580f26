/*
 * Pairs a SQL where string that uses ? placeholders with its positional arguments, as built by
 * AbstractDao.buildKeyClause; the getters return the stored references.
 */
package ad.storage.sqlite;

import androidx.annotation.NonNull;

public class WhereClause {
    public String whereClause;

    /**
     * Holds one entry per placeholder, in the same order as the placeholders.
     */
    public String[] whereArgs;

    public WhereClause(@NonNull String whereClause, @NonNull String[] whereArgs) {
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @NonNull
    public String[] getWhereArgs() {
        return whereArgs;
    }

    @NonNull
    public String getWhereClause() {
        return whereClause;
    }

}
