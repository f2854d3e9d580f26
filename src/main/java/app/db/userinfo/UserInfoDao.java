/*
 * Maps UserInfoEntity objects to rows of the userInfo table, which holds twenty columns keyed by
 * userid. initSchema registers the columns with the DbEntityMapper base, and createTable creates
 * the matching table. update, delete and insert bind entity fields into a DbStatement, and
 * readEntity builds an entity from one cursor row. Each bind method takes the last used parameter
 * position, pre-increments it before every bind and returns the last position filled, so one
 * result can feed the next call. Every column except userid holds a string that this mapper copies
 * unchanged in both directions.
 */
package app.db.userinfo;

import android.database.Cursor;

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.ColumnProperty;
import app.dbmapper.DbEntityMapper;

/**
 * 用户登录信息实体表结构映射
 *
 */
public class UserInfoDao extends DbEntityMapper<UserInfoEntity>{
    /**
     * Hands the entity class to the base mapper; the columns are registered later, in initSchema.
     */
    public UserInfoDao() {
            super(UserInfoEntity.class);
    }
    @Override
    public void initSchema() {
        // The table name matches the one in createTable. Columns are added below in the same order
        // the bind methods and the DDL use.
        this.tableName = "userInfo";
        // userid is the only column built with the eighth flag true and the only one placed in
        // indexes. It is declared LONG here and in createTable, and readEntity reads it with
        // getLong.
        ColumnProperty column = buildColumnProperty("userid", false, false, "", false, false, false, true, "LONG");
        this.columns.add(column);
        this.columnMap.put("userid", column);
        this.indexes.add(column);
        // From here on every column is TEXT and goes into uniques, and each columnMap key is the
        // column name itself, userid included.
        column = buildColumnProperty("type", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("type", column);
        this.uniques.add(column);
        column = buildColumnProperty("openid", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("openid", column);
        this.uniques.add(column);
        column = buildColumnProperty("new_openid", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("new_openid", column);
        this.uniques.add(column);
        column = buildColumnProperty("authid", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("authid", column);
        this.uniques.add(column);
        column = buildColumnProperty("unionid", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("unionid", column);
        this.uniques.add(column);
        column = buildColumnProperty("nickname", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("nickname", column);
        this.uniques.add(column);
        column = buildColumnProperty("headimgurl", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("headimgurl", column);
        this.uniques.add(column);
        column = buildColumnProperty("password", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("password", column);
        this.uniques.add(column);
        column = buildColumnProperty("mobile", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("mobile", column);
        this.uniques.add(column);
        column = buildColumnProperty("sex", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("sex", column);
        this.uniques.add(column);
        column = buildColumnProperty("city", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("city", column);
        this.uniques.add(column);
        column = buildColumnProperty("province", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("province", column);
        this.uniques.add(column);
        column = buildColumnProperty("country", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("country", column);
        this.uniques.add(column);
        column = buildColumnProperty("email", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("email", column);
        this.uniques.add(column);
        column = buildColumnProperty("reg_date", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("reg_date", column);
        this.uniques.add(column);
        // islogin is a TEXT column, not an integer flag, so readEntity hands back whatever string
        // was stored rather than a boolean.
        column = buildColumnProperty("islogin", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("islogin", column);
        this.uniques.add(column);
        column = buildColumnProperty("iqyuserid", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("iqyuserid", column);
        this.uniques.add(column);
        // vipListJsonStr is copied as one opaque string; no parsing or building of its contents
        // happens in this mapper.
        column = buildColumnProperty("vipListJsonStr", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("vipListJsonStr", column);
        this.uniques.add(column);
        // mddUserId is registered last, so it is also the last parameter bound by delete and
        // insert.
        column = buildColumnProperty("mddUserId", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("mddUserId", column);
        this.uniques.add(column);
    }

    /**
     * Binds userid alone: from pos 0 it fills position 1 and returns 1. A caller starting at the
     * first parameter passes 0, because the increment comes before the bind.
     */
    @Override
    public int update(UserInfoEntity entity, DbStatement statement, int pos) {

        pos ++;
        // The null check must come first, since longValue() on a null userid would throw
        // NullPointerException. A null id goes through the value-less bind(pos) overload instead.
        if (null == entity.userid) statement.bind(pos); else statement.bind(pos, entity.userid.longValue());

        return pos;
    }

    /**
     * Binds the nineteen fields after userid, from type through mddUserId, in schema order. From
     * pos 0, type lands at 1 and mddUserId at 19, and 19 is returned. Each null field uses
     * bind(pos) with no value.
     */
    @Override
    public int delete(UserInfoEntity entity, DbStatement statement, int pos) {

        pos ++;
        // Every string field below follows the same pattern: advance pos, then bind either nothing
        // or the string. Skipping the increment for one field would put it and every later field
        // one position too low.
        if (null == entity.type) statement.bind(pos); else statement.bind(pos, entity.type);
        pos ++;
        if (null == entity.openid) statement.bind(pos); else statement.bind(pos, entity.openid);
        pos ++;
        if (null == entity.new_openid) statement.bind(pos); else statement.bind(pos, entity.new_openid);
        pos ++;
        if (null == entity.authid) statement.bind(pos); else statement.bind(pos, entity.authid);
        pos ++;
        if (null == entity.unionid) statement.bind(pos); else statement.bind(pos, entity.unionid);
        pos ++;
        if (null == entity.nickname) statement.bind(pos); else statement.bind(pos, entity.nickname);
        pos ++;
        if (null == entity.headimgurl) statement.bind(pos); else statement.bind(pos, entity.headimgurl);
        pos ++;
        if (null == entity.password) statement.bind(pos); else statement.bind(pos, entity.password);
        pos ++;
        if (null == entity.mobile) statement.bind(pos); else statement.bind(pos, entity.mobile);
        pos ++;
        if (null == entity.sex) statement.bind(pos); else statement.bind(pos, entity.sex);
        pos ++;
        if (null == entity.city) statement.bind(pos); else statement.bind(pos, entity.city);
        pos ++;
        if (null == entity.province) statement.bind(pos); else statement.bind(pos, entity.province);
        pos ++;
        if (null == entity.country) statement.bind(pos); else statement.bind(pos, entity.country);
        pos ++;
        if (null == entity.email) statement.bind(pos); else statement.bind(pos, entity.email);
        pos ++;
        if (null == entity.reg_date) statement.bind(pos); else statement.bind(pos, entity.reg_date);
        pos ++;
        if (null == entity.islogin) statement.bind(pos); else statement.bind(pos, entity.islogin);
        pos ++;
        if (null == entity.iqyuserid) statement.bind(pos); else statement.bind(pos, entity.iqyuserid);
        pos ++;
        if (null == entity.vipListJsonStr) statement.bind(pos); else statement.bind(pos, entity.vipListJsonStr);
        pos ++;
        if (null == entity.mddUserId) statement.bind(pos); else statement.bind(pos, entity.mddUserId);

        return pos;
    }

    /**
     * Binds all twenty columns with userid first, the same order as createTable. From pos 0 it
     * fills positions 1 to 20 and returns 20. A new column needs its bind here, and in delete, at
     * the place it takes in initSchema, so that later positions still line up.
     */
    @Override
    public int insert(UserInfoEntity entity, DbStatement statement, int pos) {

        pos ++;
        // userid gets the same null handling as in update, binding nothing for null and the
        // unboxed long otherwise.
        if (null == entity.userid) statement.bind(pos); else statement.bind(pos, entity.userid.longValue());
        pos ++;
        if (null == entity.type) statement.bind(pos); else statement.bind(pos, entity.type);
        pos ++;
        if (null == entity.openid) statement.bind(pos); else statement.bind(pos, entity.openid);
        pos ++;
        if (null == entity.new_openid) statement.bind(pos); else statement.bind(pos, entity.new_openid);
        pos ++;
        if (null == entity.authid) statement.bind(pos); else statement.bind(pos, entity.authid);
        pos ++;
        if (null == entity.unionid) statement.bind(pos); else statement.bind(pos, entity.unionid);
        pos ++;
        if (null == entity.nickname) statement.bind(pos); else statement.bind(pos, entity.nickname);
        pos ++;
        if (null == entity.headimgurl) statement.bind(pos); else statement.bind(pos, entity.headimgurl);
        pos ++;
        if (null == entity.password) statement.bind(pos); else statement.bind(pos, entity.password);
        pos ++;
        if (null == entity.mobile) statement.bind(pos); else statement.bind(pos, entity.mobile);
        pos ++;
        if (null == entity.sex) statement.bind(pos); else statement.bind(pos, entity.sex);
        pos ++;
        if (null == entity.city) statement.bind(pos); else statement.bind(pos, entity.city);
        pos ++;
        if (null == entity.province) statement.bind(pos); else statement.bind(pos, entity.province);
        pos ++;
        if (null == entity.country) statement.bind(pos); else statement.bind(pos, entity.country);
        pos ++;
        if (null == entity.email) statement.bind(pos); else statement.bind(pos, entity.email);
        pos ++;
        if (null == entity.reg_date) statement.bind(pos); else statement.bind(pos, entity.reg_date);
        pos ++;
        if (null == entity.islogin) statement.bind(pos); else statement.bind(pos, entity.islogin);
        pos ++;
        if (null == entity.iqyuserid) statement.bind(pos); else statement.bind(pos, entity.iqyuserid);
        pos ++;
        if (null == entity.vipListJsonStr) statement.bind(pos); else statement.bind(pos, entity.vipListJsonStr);
        pos ++;
        if (null == entity.mddUserId) statement.bind(pos); else statement.bind(pos, entity.mddUserId);

        return pos;
    }

    @Override
    public UserInfoEntity readEntity(Cursor cursor) {
        // Each field is looked up by name. getColumnIndex gives -1 when the cursor lacks that
        // column, and the field then keeps the value a new UserInfoEntity starts with. A SQL NULL
        // in a present column becomes null.
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        // userid is read with getLong and boxed, matching the LONG column and the longValue() bind
        // in update and insert.
        int columnIndex = cursor.getColumnIndex("userid");
        if(-1 != columnIndex)
            userInfoEntity.userid = (cursor.isNull(columnIndex)?null:Long.valueOf(cursor.getLong(columnIndex)));
        columnIndex = cursor.getColumnIndex("type");
        if(-1 != columnIndex)
            userInfoEntity.type = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("openid");
        if(-1 != columnIndex)
            userInfoEntity.openid = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("new_openid");
        if(-1 != columnIndex)
            userInfoEntity.new_openid = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("authid");
        if(-1 != columnIndex)
            userInfoEntity.authid = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("unionid");
        if(-1 != columnIndex)
            userInfoEntity.unionid = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("nickname");
        if(-1 != columnIndex)
            userInfoEntity.nickname = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("headimgurl");
        if(-1 != columnIndex)
            userInfoEntity.headimgurl = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("password");
        if(-1 != columnIndex)
            userInfoEntity.password = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("mobile");
        if(-1 != columnIndex)
            userInfoEntity.mobile = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("sex");
        if(-1 != columnIndex)
            userInfoEntity.sex = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("city");
        if(-1 != columnIndex)
            userInfoEntity.city = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("province");
        if(-1 != columnIndex)
            userInfoEntity.province = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("country");
        if(-1 != columnIndex)
            userInfoEntity.country = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("email");
        if(-1 != columnIndex)
            userInfoEntity.email = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("reg_date");
        if(-1 != columnIndex)
            userInfoEntity.reg_date = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        // islogin comes back exactly as the stored string; nothing here turns it into a boolean.
        columnIndex = cursor.getColumnIndex("islogin");
        if(-1 != columnIndex)
            userInfoEntity.islogin = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("iqyuserid");
        if(-1 != columnIndex)
            userInfoEntity.iqyuserid = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("vipListJsonStr");
        if(-1 != columnIndex)
            userInfoEntity.vipListJsonStr = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("mddUserId");
        if(-1 != columnIndex)
            userInfoEntity.mddUserId = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        // A cursor that lacks every one of these columns still yields a fresh entity, never null.
        return userInfoEntity;
    }

    @Override
    public void createTable(Database db, boolean ifNotExists) throws Exception {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS `userInfo` (...). False gives a plain
        // CREATE TABLE, which the database rejects when the table already exists. Any exception
        // from execSql propagates to the caller.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Backticks quote each identifier. Column order and types repeat initSchema, with userid
        // declared LONG and made the primary key.
        db.execSql("CREATE TABLE "+constraint+"`userInfo` ( \n" +
                "`userid` LONG PRIMARY KEY ,\n" +
                "`type` TEXT,\n" +
                "`openid` TEXT,\n" +
                "`new_openid` TEXT,\n" +
                "`authid` TEXT,\n" +
                "`unionid` TEXT,\n" +
                "`nickname` TEXT,\n" +
                "`headimgurl` TEXT,\n" +
                "`password` TEXT,\n" +
                "`mobile` TEXT,\n" +
                "`sex` TEXT,\n" +
                "`city` TEXT,\n" +
                "`province` TEXT,\n" +
                "`country` TEXT,\n" +
                "`email` TEXT,\n" +
                "`reg_date` TEXT,\n" +
                "`islogin` TEXT,\n" +
                "`iqyuserid` TEXT,\n" +
                "`vipListJsonStr` TEXT,\n" +
                "`mddUserId` TEXT);");

    }


}
