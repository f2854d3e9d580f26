/*
 * Opens home_level.db on construction through the shared HomeLevelDatabase instance.
 */
package com.tv.wellavex.database;

import android.content.Context;

/**
 * 数据库初始化
 */

public final class DatabaseInitializer {

    public DatabaseInitializer(Context context) {
        HomeLevelDatabase.getDatabase(context);
    }
}
