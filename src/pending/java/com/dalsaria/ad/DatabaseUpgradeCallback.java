/*
 * Upgrade hook given to the AdDatabase handle; on upgrade it drops the AdInfoEntity table, which
 * discards every stored ad row.
 */
package com.dalsaria.ad;

import android.database.sqlite.SQLiteDatabase;

import com.dalsaria.ad.bitmap.core.TableUtils;
import com.dalsaria.ad.core.DbUpgradeListener;
import com.dalsaria.ad.entity.AdInfoEntity;

final class DatabaseUpgradeCallback implements DbUpgradeListener {

	private AdDatabase adDatabase;

	DatabaseUpgradeCallback(AdDatabase adDatabase){
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db) {
		String sql = "DROP TABLE " + TableUtils.getTableName(AdInfoEntity.class);
		db.execSQL(sql);
	}

}
