/*
 * Holds one column's settings for a table mapper; only the name, index and key flags are stored
 * and readable, while the other setters and bindField have empty bodies and keep nothing.
 */
package app.dbmapper;

import java.lang.reflect.Field;

public class ColumnProperty {


    public String name;
    public boolean index;
    public boolean key;

    /**
     * 是否是自增
     */
    public void setAutoIncrement(boolean autoIncrement) {

    }


    public void setColumnType(String columnType) {

    }

    public void setNotNull(boolean notNull) {

    }

    public void setUnique(boolean unique) {

    }

    public void setHidden(boolean hidden) {
    }

    public void setDefaultValue(String defaultValue) {
    }

    public String getName() {
        return name;
    }

    public boolean isIndex() {
        return index;
    }

    public boolean isKey() {
        return key;
    }


    /**
     * The parameter named confirmable sets the primary-key flag that isKey returns and that
     * createColumn and buildColumnProperty fill from primaryKey.
     */
    public void setKey(boolean confirmable) {
        this.key = confirmable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public void bindField(Field field) {

    }
}
