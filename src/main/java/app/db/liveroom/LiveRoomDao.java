/*
 * Maps LiveRoomEntity objects to rows of the videoRecord table and back. initSchema describes
 * eight columns to the DbEntityMapper base, and createTable issues the matching DDL. The three
 * bind methods fill DbStatement parameters, and readEntity rebuilds an entity from a cursor row.
 * Each bind method takes the last used parameter position, advances it before every bind and
 * returns the last position it filled, so calls can be chained. initSchema, createTable and insert
 * all list the columns in the same order, and the positions bound follow that order.
 */
package app.db.liveroom;

import android.database.Cursor;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import app.dbdriver.database.Database;
import app.dbdriver.statement.DbStatement;
import app.dbmapper.ColumnProperty;
import app.dbmapper.DbEntityMapper;

/**
 * 直播室实体表结构映射
 *
 */
public class LiveRoomDao extends DbEntityMapper<LiveRoomEntity>{
    /**
     * Passes the entity class to the base mapper; the columns themselves are registered in
     * initSchema.
     */
    public LiveRoomDao() {
            super(LiveRoomEntity.class);
    }
    @Override
    public void initSchema() {
        // The table name is set here by hand rather than taken from the entity class, and it
        // matches the name used in createTable.
        this.tableName = "videoRecord";
        // room_id is the only column built with the eighth flag true and the only one put in
        // indexes; every other column goes into uniques. Its columnMap key is "id", the entity
        // field name, while every later key equals its column name.
        ColumnProperty column = buildColumnProperty("room_id", false, false, "", false, false, false, true, "INTEGER");
        this.columns.add(column);
        this.columnMap.put("id", column);
        this.indexes.add(column);
        column = buildColumnProperty("name", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("name", column);
        this.uniques.add(column);
        column = buildColumnProperty("cover", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("cover", column);
        this.uniques.add(column);
        column = buildColumnProperty("onlineCount", false, false, "", false, false, false, false, "INTEGER");
        this.columns.add(column);
        this.columnMap.put("onlineCount", column);
        this.uniques.add(column);
        column = buildColumnProperty("gameName", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("gameName", column);
        this.uniques.add(column);
        column = buildColumnProperty("anchorAvatar", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("anchorAvatar", column);
        this.uniques.add(column);
        column = buildColumnProperty("anchorNickname", false, false, "", false, false, false, false, "TEXT");
        this.columns.add(column);
        this.columnMap.put("anchorNickname", column);
        this.uniques.add(column);
        column = buildColumnProperty("live", false, false, "", false, false, false, false, "INTEGER");
        this.columns.add(column);
        this.columnMap.put("live", column);
        this.uniques.add(column);
    }

    /**
     * Binds the id alone: called with pos 3 it binds position 4 and returns 4.
     */
    @Override
    public int update(LiveRoomEntity entity, DbStatement statement, int pos) {

        pos ++;
        statement.bind(pos, entity.id);

        return pos;
    }

    /**
     * Binds the seven fields after the id, from name through live, in schema order. From pos 0,
     * name lands at 1 and live at 7, and 7 is returned. Null strings go through the value-less
     * bind(pos) overload.
     */
    @Override
    public int delete(LiveRoomEntity entity, DbStatement statement, int pos) {

        pos ++;
        if (null == entity.name) statement.bind(pos); else statement.bind(pos, entity.name);
        pos ++;
        if (null == entity.cover) statement.bind(pos); else statement.bind(pos, entity.cover);
        pos ++;
        statement.bind(pos, entity.onlineCount);
        pos ++;
        if (null == entity.gameName) statement.bind(pos); else statement.bind(pos, entity.gameName);
        pos ++;
        if (null == entity.anchorAvatar) statement.bind(pos); else statement.bind(pos, entity.anchorAvatar);
        pos ++;
        if (null == entity.anchorNickname) statement.bind(pos); else statement.bind(pos, entity.anchorNickname);
        pos ++;
        // live is written as an integer flag: true binds 1 and false binds 0.
        statement.bind(pos, entity.live ? 1L : 0L);

        return pos;
    }

    /**
     * Binds all eight columns with id first, the same order as createTable. From pos 0 it fills
     * positions 1 to 8 and returns 8.
     */
    @Override
    public int insert(LiveRoomEntity entity, DbStatement statement, int pos) {

        pos ++;
        statement.bind(pos, entity.id);
        pos ++;
        if (null == entity.name) statement.bind(pos); else statement.bind(pos, entity.name);
        pos ++;
        if (null == entity.cover) statement.bind(pos); else statement.bind(pos, entity.cover);
        pos ++;
        statement.bind(pos, entity.onlineCount);
        pos ++;
        if (null == entity.gameName) statement.bind(pos); else statement.bind(pos, entity.gameName);
        pos ++;
        if (null == entity.anchorAvatar) statement.bind(pos); else statement.bind(pos, entity.anchorAvatar);
        pos ++;
        if (null == entity.anchorNickname) statement.bind(pos); else statement.bind(pos, entity.anchorNickname);
        pos ++;
        statement.bind(pos, entity.live ? 1L : 0L);

        return pos;
    }

    @Override
    public LiveRoomEntity readEntity(Cursor cursor) {
        // getColumnIndex gives -1 when the cursor's projection lacks a column, and that field then
        // keeps the value a new LiveRoomEntity starts with. A SQL NULL in a present column becomes
        // null.
        LiveRoomEntity liveRoomEntity = new LiveRoomEntity();
        int columnIndex = cursor.getColumnIndex("room_id");
        if(-1 != columnIndex)
            liveRoomEntity.id = (cursor.isNull(columnIndex)?null:Integer.valueOf(cursor.getInt(columnIndex)));
        columnIndex = cursor.getColumnIndex("name");
        if(-1 != columnIndex)
            liveRoomEntity.name = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("cover");
        if(-1 != columnIndex)
            liveRoomEntity.cover = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("onlineCount");
        if(-1 != columnIndex)
            liveRoomEntity.onlineCount = (cursor.isNull(columnIndex)?null:Integer.valueOf(cursor.getInt(columnIndex)));
        columnIndex = cursor.getColumnIndex("gameName");
        if(-1 != columnIndex)
            liveRoomEntity.gameName = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("anchorAvatar");
        if(-1 != columnIndex)
            liveRoomEntity.anchorAvatar = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        columnIndex = cursor.getColumnIndex("anchorNickname");
        if(-1 != columnIndex)
            liveRoomEntity.anchorNickname = (cursor.isNull(columnIndex)?null:cursor.getString(columnIndex));
        // Only a stored 1 reads back as true; 0, 2 or any other integer gives false, which mirrors
        // the 1/0 written by insert and delete.
        columnIndex = cursor.getColumnIndex("live");
        if(-1 != columnIndex)
            liveRoomEntity.live = (cursor.isNull(columnIndex)?null:Boolean.valueOf(cursor.getInt(columnIndex) == 1));
        return liveRoomEntity;
    }

    @Override
    public void createTable(Database db, boolean ifNotExists) throws Exception {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS `videoRecord`
        // (...). With false it is a plain CREATE TABLE, which the database rejects if the table
        // already exists. Any exception from execSql reaches the caller.
        final String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Backticks quote each identifier, and the column names and types repeat those registered
        // in initSchema, with room_id as the primary key.
        db.execSql("CREATE TABLE "+constraint+"`videoRecord` ( \n" +
                "`room_id` INTEGER PRIMARY KEY ,\n" +
                "`name` TEXT,\n" +
                "`cover` TEXT,\n" +
                "`onlineCount` INTEGER,\n" +
                "`gameName` TEXT,\n" +
                "`anchorAvatar` TEXT,\n" +
                "`anchorNickname` TEXT,\n" +
                "`live` INTEGER);");

    }


}
