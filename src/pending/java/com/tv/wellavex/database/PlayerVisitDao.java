/*
 * Records, per package name, a visit time in player_visit of the shared player_visit.db.
 * insertVisit adds a row, updateVisit changes the time of every row for that package, and
 * getVisitTime and hasVisited read it back. Insert and update errors are caught and dropped, and
 * empty package names are skipped by each method except hasVisited and deleteVisit.
 */
package com.tv.wellavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tv.wellavex.utils.LogUtil;

public final class PlayerVisitDao {
	private SQLiteDatabase db;
	private Context context;
	public PlayerVisitDao(Context context){
		this.context = context;
		this.db = PlayerVisitDatabase.getDatabase(this.context);
	}

	/**
	 * Walks every matching row and keeps the last one's value. No match, or an empty packname,
	 * gives 0.
	 */
	public long getVisitTime(String packname){
		long visitTime=0;
		if (!TextUtils.isEmpty(packname)) {
			Cursor cursor = db.rawQuery("select * from player_visit where packname=?", new String[]{packname});
			while (cursor != null && cursor.moveToNext()) {
				visitTime = cursor.getLong(cursor.getColumnIndex("palyervisit"));
			}
			cursor.close();
		}
		return visitTime;
	}

	public boolean hasVisited(String packname) {
		if(TextUtils.isEmpty(packname)) {}
		Cursor cursor = db.rawQuery("select * from player_visit where packname=?", new String[]{packname});
		// True when the first matching row's packname equals the argument. No row gives false.
		if (cursor != null && cursor.moveToNext()) {
			String p =cursor.getString(cursor.getColumnIndex("packname"));
			if (!packname.equals(p)) {
				cursor.close();
				return false;
			}
			cursor.close();
			return true;
		}
		if (cursor != null) {
			cursor.close();
		}
		return false;
	}

	/**
	 * No duplicate check, so repeated calls add rows for the same package, and getVisitTime then
	 * returns whichever comes last. The type and isInstall columns are left unset.
	 */
	public void insertVisit(String packname,long palyervisit){
		if (!TextUtils.isEmpty(packname)) {
			ContentValues values = new ContentValues();
			values.put("packname", packname);
			values.put("palyervisit", "" + palyervisit);
			try {
				db.insert("player_visit", null, values);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Changes every row for the package. An unknown package updates nothing, and the failure is
	 * silent.
	 */
	public void updateVisit(String packname,long palyervisit) {
		if (!TextUtils.isEmpty(packname)) {
			ContentValues values = new ContentValues();
			values.put("palyervisit", "" + palyervisit);
			try {
				db.update("player_visit", values, "packname=?", new String[]{packname});
			} catch (Exception e) {
			}
		}
	}

	public void deleteVisit(String packname){
		// Logs how many rows were deleted, which is 0 when the package had none.
		int res =db.delete("player_visit", "packname=?", new String[]{packname});
		LogUtil.error("删除结果="+res);
	}
}
