package com.dalsaria.zenith.library.provider.dal.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.db.helper.ZenithDatabaseFactory;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/** ZenithUserDao on the table "zenith_user" of the database ZenithDatabaseFactory has open. */
public class ZenithUserDaoImpl implements ZenithUserDao {

    private SQLiteDatabase db() {
        return ZenithDatabaseFactory.getInstance().getDatabase();
    }

    @Override
    public ZenithUser queryUser(long userId) {
        try (Cursor c = db().query(ZenithDatabaseFactory.TABLE_USER, null, "userid = ?",
                new String[]{String.valueOf(userId)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            ZenithUser user = new ZenithUser();
            user.setUserId(c.getLong(c.getColumnIndexOrThrow("userid")));
            user.setToken(c.getString(c.getColumnIndexOrThrow("token")));
            user.setNickname(c.getString(c.getColumnIndexOrThrow("nickname")));
            user.setLogo(c.getString(c.getColumnIndexOrThrow("logo")));
            user.setAccount(c.getString(c.getColumnIndexOrThrow("account")));
            int card = c.getColumnIndexOrThrow("card");
            user.setCard(c.isNull(card) ? null : c.getInt(card));
            int rank = c.getColumnIndexOrThrow("rank");
            user.setRank(c.isNull(rank) ? null : c.getInt(rank));
            int type = c.getColumnIndexOrThrow("usertype");
            user.setUserType(c.isNull(type) ? null : c.getInt(type));
            return user;
        }
    }

    @Override
    public void insertOrUpdate(ZenithUser user) {
        ContentValues v = new ContentValues();
        v.put("userid", user.getUserId());
        v.put("token", user.getToken());
        v.put("nickname", user.getNickname());
        v.put("logo", user.getLogo());
        v.put("card", user.getCard());
        v.put("account", user.getAccount());
        v.put("rank", user.getRank());
        v.put("usertype", user.getUserType());
        db().insertWithOnConflict(ZenithDatabaseFactory.TABLE_USER, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void updateCardNum(Integer card, long userId) {
        ContentValues v = new ContentValues();
        v.put("card", card);
        db().update(ZenithDatabaseFactory.TABLE_USER, v, "userid = ?", new String[]{String.valueOf(userId)});
    }

    @Override
    public void updateUserAccount(String account, long userId) {
        ContentValues v = new ContentValues();
        v.put("account", account);
        db().update(ZenithDatabaseFactory.TABLE_USER, v, "userid = ?", new String[]{String.valueOf(userId)});
    }
}
