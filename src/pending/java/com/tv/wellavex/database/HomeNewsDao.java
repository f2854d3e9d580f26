/*
 * Keeps a cengji value for each (row, position) pair in home_news_data of the shared
 * home_new_level.db. insertLevel adds a pair with cengji 0, updateLevel changes it, and getLevels
 * reads back every pair for one row. Insert and update failures are caught and dropped without any
 * signal.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tv.wellavex.bean.Level;

import java.util.ArrayList;
import java.util.List;

public final class HomeNewsDao {
	private SQLiteDatabase db;
	public HomeNewsDao(Context context){
		this.db = HomeNewsDatabase.getDatabase(context);
	}

	/**
	 * The value is bound as text, and SQLite stores it by the column's INTEGER affinity. A missing
	 * pair updates nothing, and no error is reported.
	 */
	public void updateLevel(String row,int position,int level){
		ContentValues values = new ContentValues();
		values.put("cengji", ""+level);
		try{
			db.update("home_news_data", values, "row=? and position=?", new String[]{row,""+position});
		}catch(Exception e){}
	}

	/**
	 * New rows always start with cengji 0. There is no duplicate check, so inserting the same pair
	 * twice gives two rows, and updateLevel then changes both.
	 */
	public void insertLevel(String row,int position,int level){
		ContentValues values = new ContentValues();
		values.put("row", row);
		values.put("position", ""+position);
		values.put("cengji", "0"+"");
		try{
			db.insert("home_news_data", null, values);
		}catch(Exception e){}
	}
	
	/**
	 * A null or empty row returns an empty list without querying.
	 */
	public List<Level> getLevels(String row) {
		List<Level> list = new ArrayList<Level>();
		if(!TextUtils.isEmpty(row)){
			Cursor cursor = db.rawQuery("select * from home_news_data where row=?", new String[]{row});
			while (cursor.moveToNext()) {
				Level level = new Level();
				level.position = cursor.getInt(cursor
						.getColumnIndex("position"));
				level.cengji = cursor.getInt(cursor.getColumnIndex("cengji"));
				list.add(level);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Removes every stored pair for every row.
	 */
	public void clearLevels() {
		db.delete("home_news_data", null, null);
	}
}
