/*
 * Stores and reads video update times in the videoupdate table, through the database that
 * UpdateTimeDbHelper.getInstance returns.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**VIDEO更新时间表操作dao*/
public final class VideoUpdateDao {

	private SQLiteDatabase db;

	public VideoUpdateDao(Context context){
		this.db = UpdateTimeDbHelper.getInstance(context);
	}

	/**
	 * Adds a new row on each call; older rows are kept.
	 */
	public void saveUpdateTime(String updateTime){
		ContentValues values = new ContentValues();
		values.put("uptime",updateTime);
		db.insert("videoupdate",null,values);
	}

	/**
	 * Returns the uptime of the last row the query yields, or an empty string when the table is
	 * empty.
	 */
	public String getUpdateTime(){
		String time = "";
		Cursor cursor = db.rawQuery("SELECT * FROM videoupdate",null);
		while (cursor.moveToNext()){
			time = cursor.getString(cursor.getColumnIndex("uptime"));
		}
		cursor.close();
		return time;
	}

}
