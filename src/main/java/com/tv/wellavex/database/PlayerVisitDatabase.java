/*
 * SQLite helper for player_visit.db, which stores per-package visit times. The whole process
 * shares one writable database through getDatabase, and PlayerVisitDao uses it.
 */
package com.tv.wellavex.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PlayerVisitDatabase extends SQLiteOpenHelper{
	private static final int VERSION = 10;

	public static SQLiteDatabase getDatabase(Context context) {
		if (instance == null) {
			// Locks on HomeLevelDatabase.class rather than this class, so first opens of the two
			// databases serialize against each other.
			synchronized (HomeLevelDatabase.class) {
				if (instance == null) {
					instance = new PlayerVisitDatabase(context).getWritableDatabase();
				}
			}
		}
		return instance;
	}

	private static volatile SQLiteDatabase instance = null;

	private PlayerVisitDatabase(Context context) {
		this(context,"player_visit.db", null, VERSION);
	}

	private PlayerVisitDatabase(Context context, String name,
								SQLiteDatabase.CursorFactory factory, int version) {
		// Always passes a null factory and VERSION, whatever arguments it is given.
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column is spelled palyervisit, and PlayerVisitDao queries it under that name.
		db.execSQL("create table player_visit"+"("+"_id integer primary key autoincrement, "+"packname VARCHAR"+","+"palyervisit LONG"+","+"type INTEGER"+","+"isInstall BOOLEAN"+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
