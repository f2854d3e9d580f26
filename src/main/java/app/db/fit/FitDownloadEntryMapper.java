/*
 * Maps FitDownloadEntry objects to the fitDownloadEntry table by hand. initSchema records
 * seventeen columns with their SQL types and the field keys that point to them. bindStatement
 * issues the matching CREATE TABLE. The bind methods write an entry's fields into statement
 * parameters, and readEntity rebuilds an entry from a cursor row. All of these must agree on
 * column order and names: the bind methods depend on positions, readEntity depends on column
 * names, and columnMap translates field keys into those columns.
 */
package app.db.fit;

import android.database.Cursor;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.ColumnProperty;
import app.dbmapper.DbEntityMapper;

/**
 * Holds no state of its own; initSchema fills the inherited tableName, columns, columnMap, indexes
 * and uniques that the base mapper works from.
 */
public class FitDownloadEntryMapper extends DbEntityMapper<FitDownloadEntry> {
    /**
     * Registers FitDownloadEntry as the mapped type with the base mapper.
     */
    public FitDownloadEntryMapper() {
        super(FitDownloadEntry.class);
    }

    @Override
    public void initSchema() {
        // Must match the table name that bindStatement creates.
        tableName = "fitDownloadEntry";
        // id is the only column created with the eighth flag set and the only one added to
        // indexes, which matches its PRIMARY KEY declaration in bindStatement.
        ColumnProperty columnProperty = createColumn("id", false, false, "", false, false, false, true, "TEXT");
        columns.add(columnProperty);
        columnMap.put("id", columnProperty);
        indexes.add(columnProperty);
        // The field key url maps to the column download_url, so lookups by field key and SQL
        // written against column names use different words for the same data.
        columnProperty = createColumn("download_url", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("url", columnProperty);
        // Every column after id is also appended to uniques, in the same order as in columns.
        uniques.add(columnProperty);
        columnProperty = createColumn("url2", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("url2", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("url3", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("url3", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("md5", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("md5", columnProperty);
        uniques.add(columnProperty);
        // The key and column differ here as well: currentLength is stored in current_length, and
        // totalLength in total_length.
        columnProperty = createColumn("current_length", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("currentLength", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("total_length", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("totalLength", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("percent", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("percent", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("downloadPath", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("downloadPath", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("state", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("state", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("tempPath", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("tempPath", columnProperty);
        uniques.add(columnProperty);
        // fileSize is the only floating-point column; it is bound with bindDouble and read back
        // with getDouble.
        columnProperty = createColumn("fileSize", false, false, "", false, false, false, false, "DOUBLE");
        columns.add(columnProperty);
        columnMap.put("fileSize", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("planTitle", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("planTitle", columnProperty);
        uniques.add(columnProperty);
        // A boolean field kept in an INTEGER column as 1 or 0.
        columnProperty = createColumn("isZip", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("isZip", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("planId", false, false, "", false, false, false, false, "TEXT");
        columns.add(columnProperty);
        columnMap.put("planId", columnProperty);
        uniques.add(columnProperty);
        columnProperty = createColumn("position", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("position", columnProperty);
        uniques.add(columnProperty);
        // tryTimes is the last column, and both bind methods end on it.
        columnProperty = createColumn("tryTimes", false, false, "", false, false, false, false, "INTEGER");
        columns.add(columnProperty);
        columnMap.put("tryTimes", columnProperty);
        uniques.add(columnProperty);
    }

    /**
     * Binds only the id, at the position right after idx, and returns that position; a missing id
     * is bound as NULL. For example, called with 16, as after an update bind that started at 0, it
     * binds id at 17 and returns 17.
     */
    @Override
    public int bindId(FitDownloadEntry instance, DbStatement statement, int idx) {
        idx += 1;
        if (instance.id == null) {
            statement.bindNull(idx);
        } else {
            statement.bindString(idx, instance.id);
        }
        return idx;
    }

    /**
     * Binds the sixteen fields other than id, in column order, starting at idx + 1, and returns
     * the last position used. With idx 0 they fill positions 1 to 16 and the method returns 16. id
     * is left out so that it can be bound separately, for example with bindId.
     */
    @Override
    public int bindUpdateValues(FitDownloadEntry instance, DbStatement statement, int idx) {
        // index always names the slot being filled and is advanced once before each following
        // field.
        int index = idx + 1;
        // A null string is bound as SQL NULL rather than skipped, which keeps every later field at
        // its expected position.
        if (instance.url == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url);
        }
        index = index + 1;
        if (instance.url2 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url2);
        }
        index = index + 1;
        if (instance.url3 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url3);
        }
        index = index + 1;
        if (instance.md5 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.md5);
        }
        index = index + 1;
        // The numeric fields are cast to long for bindLong.
        statement.bindLong(index, (long) instance.currentLength);
        index = index + 1;
        statement.bindLong(index, (long) instance.totalLength);
        index = index + 1;
        statement.bindLong(index, (long) instance.percent);
        index = index + 1;
        if (instance.downloadPath == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.downloadPath);
        }
        index = index + 1;
        statement.bindLong(index, (long) instance.state);
        index = index + 1;
        if (instance.tempPath == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.tempPath);
        }
        index = index + 1;
        statement.bindDouble(index, instance.fileSize);
        index = index + 1;
        if (instance.planTitle == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.planTitle);
        }
        index = index + 1;
        // true is stored as 1 and false as 0, which are the values readEntity tests for.
        statement.bindLong(index, instance.isZip ? 1 : 0);
        index = index + 1;
        if (instance.planId == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.planId);
        }
        index = index + 1;
        statement.bindLong(index, (long) instance.position);
        index = index + 1;
        statement.bindLong(index, (long) instance.tryTimes);
        // Returning the last filled position lets another bind continue directly after it.
        return index;
    }

    /**
     * Same as bindUpdateValues, but with id first, so seventeen values fill idx + 1 through idx +
     * 17; with idx 0 it returns 17. The order must match the columns list, id included.
     */
    @Override
    public int bindInsertValues(FitDownloadEntry instance, DbStatement statement, int idx) {
        int index = idx + 1;
        if (instance.id == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.id);
        }
        // From here on the order is identical to bindUpdateValues, shifted one position later by
        // the id.
        index = index + 1;
        if (instance.url == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url);
        }
        index = index + 1;
        if (instance.url2 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url2);
        }
        index = index + 1;
        if (instance.url3 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.url3);
        }
        index = index + 1;
        if (instance.md5 == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.md5);
        }
        index = index + 1;
        statement.bindLong(index, (long) instance.currentLength);
        index = index + 1;
        statement.bindLong(index, (long) instance.totalLength);
        index = index + 1;
        statement.bindLong(index, (long) instance.percent);
        index = index + 1;
        if (instance.downloadPath == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.downloadPath);
        }
        index = index + 1;
        statement.bindLong(index, (long) instance.state);
        index = index + 1;
        if (instance.tempPath == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.tempPath);
        }
        index = index + 1;
        statement.bindDouble(index, instance.fileSize);
        index = index + 1;
        if (instance.planTitle == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.planTitle);
        }
        index = index + 1;
        statement.bindLong(index, instance.isZip ? 1 : 0);
        index = index + 1;
        if (instance.planId == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, instance.planId);
        }
        index = index + 1;
        statement.bindLong(index, (long) instance.position);
        index = index + 1;
        statement.bindLong(index, (long) instance.tryTimes);
        return index;
    }

    /**
     * Builds a new entry from the cursor's current row. Each column is looked up by name, so the
     * column order in the result set does not matter.
     */
    @Override
    public FitDownloadEntry readEntity(Cursor cursor) {
        FitDownloadEntry instance = new FitDownloadEntry();
        // getColumnIndex returns -1 when the result lacks the column, and that field then keeps
        // its default value. A query that selects only some columns therefore still yields an
        // entry.
        int columnIndex = cursor.getColumnIndex("id");
        if (-1 != columnIndex) {
            instance.id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("download_url");
        if (-1 != columnIndex) {
            // download_url fills the url field, the reverse of the key mapping set up in
            // initSchema.
            instance.url = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("url2");
        if (-1 != columnIndex) {
            instance.url2 = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("url3");
        if (-1 != columnIndex) {
            instance.url3 = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("md5");
        if (-1 != columnIndex) {
            instance.md5 = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("current_length");
        if (-1 != columnIndex) {
            instance.currentLength = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("total_length");
        if (-1 != columnIndex) {
            instance.totalLength = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("percent");
        if (-1 != columnIndex) {
            instance.percent = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("downloadPath");
        if (-1 != columnIndex) {
            instance.downloadPath = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("state");
        if (-1 != columnIndex) {
            instance.state = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("tempPath");
        if (-1 != columnIndex) {
            instance.tempPath = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("fileSize");
        if (-1 != columnIndex) {
            instance.fileSize = cursor.isNull(columnIndex) ? null : cursor.getDouble(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("planTitle");
        if (-1 != columnIndex) {
            instance.planTitle = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("isZip");
        if (-1 != columnIndex) {
            // Only a stored 1 reads back as true; any other number gives false.
            instance.isZip = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex) ==  1;
        }
        columnIndex = cursor.getColumnIndex("planId");
        if (-1 != columnIndex) {
            instance.planId = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("position");
        if (-1 != columnIndex) {
            instance.position = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("tryTimes");
        if (-1 != columnIndex) {
            instance.tryTimes = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        // Reads only the current row and neither moves nor closes the cursor.
        return instance;
    }

    /**
     * Builds and runs the CREATE TABLE statement for the schema recorded in initSchema. With
     * autoInit true it adds IF NOT EXISTS, so running it against an existing table does nothing.
     * With autoInit false, SQLite rejects the statement when the table already exists.
     */
    @Override
    public void bindStatement(Database database, boolean autoInit) throws Exception {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("CREATE TABLE ");
        sBuilder.append(autoInit ? "IF NOT EXISTS " : "");
        sBuilder.append("`fitDownloadEntry` ( \n");
        // id is the table's only key; every other column is declared with a bare type.
        sBuilder.append("`id` TEXT PRIMARY KEY ,\n");
        // Column names here are the SQL names from initSchema, not the field keys, and the
        // backticks quote them as identifiers.
        sBuilder.append("`download_url` TEXT,\n");
        sBuilder.append("`url2` TEXT,\n");
        sBuilder.append("`url3` TEXT,\n");
        sBuilder.append("`md5` TEXT,\n");
        sBuilder.append("`current_length` INTEGER,\n");
        sBuilder.append("`total_length` INTEGER,\n");
        sBuilder.append("`percent` INTEGER,\n");
        sBuilder.append("`downloadPath` TEXT,\n");
        sBuilder.append("`state` INTEGER,\n");
        sBuilder.append("`tempPath` TEXT,\n");
        // SQLite gives a DOUBLE column REAL affinity, so fractional file sizes are kept.
        sBuilder.append("`fileSize` DOUBLE,\n");
        sBuilder.append("`planTitle` TEXT,\n");
        sBuilder.append("`isZip` INTEGER,\n");
        sBuilder.append("`planId` TEXT,\n");
        sBuilder.append("`position` INTEGER,\n");
        // The last column also closes the column list and ends the statement.
        sBuilder.append("`tryTimes` INTEGER);");
        // The statement runs at once on the given database.
        database.execSQL(sBuilder.toString());
    }
}
