/*
 * SQLite helper for home_level.db, with one home_data table of position and tier integers. The
 * whole process shares one writable database through getDatabase.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HomeLevelDatabase extends SQLiteOpenHelper{
	
	private static final int VERSION = 10;

	/**
	 * Double-checked lazy init, locked on this class. The first caller's Context is the one used
	 * to open the file.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (instance == null) {
			synchronized (HomeLevelDatabase.class) {
				if (instance == null) {
					instance = new HomeLevelDatabase(context).getWritableDatabase();
				}
			}
		}
		return instance;
	}

	private static volatile SQLiteDatabase instance = null;
	
	private HomeLevelDatabase(Context context) {
		this(context,"home_level.db", null, VERSION);
	}
	
	/**
	 * Always passes a null factory and VERSION, whatever arguments it is given.
	 */
	private HomeLevelDatabase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created. onUpgrade is empty.
		db.execSQL("create table home_data"+"("+"_id integer primary key autoincrement, "+"position INTEGER"+","+"tier INTEGER"+")");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
