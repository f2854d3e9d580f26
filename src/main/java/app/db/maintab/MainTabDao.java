package app.db.maintab;

import android.database.Cursor;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.ColumnProperty;
import app.dbmapper.DbEntityMapper;

/**
 * The mainTab table: the navigation tabs as the user last arranged them (id is the key).
 */
public class MainTabDao extends DbEntityMapper<MainTabEntity> {

    public static final String[] COLUMNS = {"id", "title", "type", "cid", "selectbg", "lostbg", "getsbg", "bg", "fixed", "isShow", "sort"};

    public MainTabDao() {
        super(MainTabEntity.class);
    }

    @Override
    public void initSchema() {
        this.tableName = "mainTab";
        for (String name : COLUMNS) {
            boolean key = "id".equals(name);
            ColumnProperty column = buildColumnProperty(name, false, false, "", false, false, false, key, "TEXT");
            this.columns.add(column);
            this.columnMap.put(name, column);
            if (key) {
                this.indexes.add(column);
            } else {
                this.uniques.add(column);
            }
        }
    }

    @Override
    public int update(MainTabEntity entity, DbStatement statement, int pos) {
        pos++;
        if (null == entity.id) statement.bind(pos); else statement.bind(pos, entity.id);
        return pos;
    }

    @Override
    public int delete(MainTabEntity entity, DbStatement statement, int pos) {
        pos++;
        if (null == entity.title) statement.bind(pos); else statement.bind(pos, entity.title);
        pos++;
        statement.bind(pos, entity.type);
        pos++;
        if (null == entity.cid) statement.bind(pos); else statement.bind(pos, entity.cid);
        pos++;
        if (null == entity.selectbg) statement.bind(pos); else statement.bind(pos, entity.selectbg);
        pos++;
        if (null == entity.lostbg) statement.bind(pos); else statement.bind(pos, entity.lostbg);
        pos++;
        if (null == entity.getsbg) statement.bind(pos); else statement.bind(pos, entity.getsbg);
        pos++;
        if (null == entity.bg) statement.bind(pos); else statement.bind(pos, entity.bg);
        pos++;
        statement.bind(pos, entity.fixed ? 1 : 0);
        pos++;
        statement.bind(pos, entity.isShow ? 1 : 0);
        pos++;
        statement.bind(pos, entity.sort);
        return pos;
    }

    @Override
    public int insert(MainTabEntity entity, DbStatement statement, int pos) {
        return delete(entity, statement, update(entity, statement, pos));
    }

    @Override
    public MainTabEntity readEntity(Cursor cursor) {
        MainTabEntity entity = new MainTabEntity();
        entity.id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        entity.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        entity.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        entity.cid = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
        entity.selectbg = cursor.getString(cursor.getColumnIndexOrThrow("selectbg"));
        entity.lostbg = cursor.getString(cursor.getColumnIndexOrThrow("lostbg"));
        entity.getsbg = cursor.getString(cursor.getColumnIndexOrThrow("getsbg"));
        entity.bg = cursor.getString(cursor.getColumnIndexOrThrow("bg"));
        entity.fixed = cursor.getInt(cursor.getColumnIndexOrThrow("fixed")) == 1;
        entity.isShow = cursor.getInt(cursor.getColumnIndexOrThrow("isShow")) == 1;
        entity.sort = cursor.getInt(cursor.getColumnIndexOrThrow("sort"));
        return entity;
    }

    @Override
    public void createTable(Database db, boolean ifNotExists) throws Exception {
        db.execSql("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`mainTab` (`id` TEXT PRIMARY KEY, `title` TEXT, "
                + "`type` INTEGER, `cid` TEXT, `selectbg` TEXT, `lostbg` TEXT, `getsbg` TEXT, `bg` TEXT, `fixed` INTEGER, "
                + "`isShow` INTEGER, `sort` INTEGER);");
    }
}
