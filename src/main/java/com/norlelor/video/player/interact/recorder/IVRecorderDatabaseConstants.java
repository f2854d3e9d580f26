/*
 * Defines the SQLite schema for the recorder database: the database file name and version, and two
 * tables, playback block history and active storyline history. For each table it gives the table
 * name, the column names and a CREATE TABLE statement built by joining the shared prefixes with
 * those names. BizConstants holds the integer codes kept in the storyline table's ending_status
 * column. The two table classes repeat most column names with the same text, so each table's
 * statement stays self-contained.
 */
package com.norlelor.video.player.interact.recorder;

@SuppressWarnings("unused")
public class IVRecorderDatabaseConstants {

	/**
	 * IVRecorderSqliteHelper only rebuilds the tables when the stored version is 1 or below, so
	 * moving from 2 to a higher value changes no tables by itself.
	 */
	static final int DATABASE_VERSION = 2;
	static final String DATABASE_NAME = "ivrecorder.db";
	/**
	 * The trailing space matters because the table name is appended straight after it, giving for
	 * example "DROP TABLE IF EXISTS playback_block_history".
	 */
	static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS ";
	/**
	 * As with the drop prefix, the trailing space separates the keyword from the table name that
	 * follows.
	 */
	static final String TABLE_CREATE = "CREATE TABLE ";


	/**
	 * These are compile-time constants, so they can be static inside this non-static inner class;
	 * IVStoryLineDao writes and reads them as plain ints in the ending_status INTEGER column.
	 */
	public class BizConstants {
		public static final int STORYLINE_UNKNOWN_ENDING_BLOCK = -1;//逻辑块未填充来源
		public static final int STORYLINE_NOT_ENDING_BLOCK = 0;//逻辑块不是终点块,即有后续逻辑
		public static final int STORYLINE_IS_ENDING_BLOCK = 1;//逻辑块是终点块,即没有后会逻辑
	}
	
	/**
	 * Unlike the storyline table, this one has a launch video script URL column but no ending
	 * status or previous and next block links.
	 */
	class PlayBackHistoryConstants {

		static final String TABLE_NAME_PLAYBACK_BLOCK_HISTORY = "playback_block_history";
		static final String COLUMN_NAME_ID = "id";
		static final String COLUMN_NAME_ALBUM_ID = "album_id";
		static final String COLUMN_NAME_LAUNCHTVID = "launchtvid";
		static final String COLUMN_NAME_TVID = "tvid";
		static final String COLUMN_NAME_BLOCK_ID = "block_id";
		static final String COLUMN_NAME_COMBINE_BLOCK_ID = "combine_block_id";
		static final String COLUMN_NAME_PLAYTIME = "playtime";
		static final String COLUMN_NAME_TITLE = "title";
		static final String COLUMN_NAME_TYPE = "type";
		static final String COLUMN_NAME_LAUNCHVIDEO_SCRIPT_URL = "launchvideo_script_url";

		/**
		 * Evaluates to "CREATE TABLE playback_block_history (id INTEGER PRIMARY KEY AUTOINCREMENT,
		 * album_id TEXT NOT NULL, ..."; the first five data columns are NOT NULL, so SQLite
		 * rejects a row that leaves any of them empty of a value, while the last four may be NULL.
		 */
		static final String SQL_CREATE_PLAYBACK_BLOCK_HISTORY_TABLE = TABLE_CREATE + TABLE_NAME_PLAYBACK_BLOCK_HISTORY + " ("
			+ COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_NAME_ALBUM_ID + " TEXT NOT NULL, "
			+ COLUMN_NAME_LAUNCHTVID + " TEXT NOT NULL, "
			+ COLUMN_NAME_LAUNCHVIDEO_SCRIPT_URL + " TEXT NOT NULL, "
			+ COLUMN_NAME_TVID + " TEXT NOT NULL, "
			+ COLUMN_NAME_BLOCK_ID + " TEXT NOT NULL, "
			+ COLUMN_NAME_COMBINE_BLOCK_ID + " TEXT, "
			+ COLUMN_NAME_TYPE + " TEXT, "
			+ COLUMN_NAME_PLAYTIME + " TEXT, "
			+ COLUMN_NAME_TITLE + " TEXT )";
	}

	/**
	 * Adds ending_status and the pre and next block id columns to the shared block columns, so
	 * each row can link to its neighbours in a storyline.
	 */
	class StoryLineHistoryConstants {

		static final String TABLE_NAME_ACTIVE_STORY_LINE_HISTORY = "active_story_line_history";
		static final String COLUMN_NAME_ID = "id";
		static final String COLUMN_NAME_ALBUM_ID = "album_id";
		static final String COLUMN_NAME_LAUNCHTVID = "launchtvid";
		static final String COLUMN_NAME_TVID = "tvid";
		static final String COLUMN_NAME_BLOCK_ID = "block_id";
		static final String COLUMN_NAME_COMBINE_BLOCK_ID = "combine_block_id";
		static final String COLUMN_NAME_PLAYTIME = "playtime";
		static final String COLUMN_NAME_TITLE = "title";
		static final String COLUMN_NAME_TYPE = "type";
		static final String COLUMN_NAME_ENDING_STATUS = "ending_status";
		static final String COLUMN_NAME_PRE_BLOCK_ID = "pre_block_id";
		static final String COLUMN_NAME_NEXT_BLOCK_ID = "next_block_id";

		/**
		 * The missing space after "TEXT," before ending_status and pre_block_id is harmless, since
		 * SQL does not need whitespace after a comma; album_id, launchtvid, tvid and block_id are
		 * NOT NULL.
		 */
		static final String SQL_CREATE_ACTIVE_STORYLINE_HISTORY_TABLE = TABLE_CREATE + TABLE_NAME_ACTIVE_STORY_LINE_HISTORY + " ("
			+ COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_NAME_ALBUM_ID + " TEXT NOT NULL, "
			+ COLUMN_NAME_LAUNCHTVID + " TEXT NOT NULL, "
			+ COLUMN_NAME_TVID + " TEXT NOT NULL, "
			+ COLUMN_NAME_BLOCK_ID + " TEXT NOT NULL, "
			+ COLUMN_NAME_COMBINE_BLOCK_ID + " TEXT, "
			+ COLUMN_NAME_PLAYTIME + " TEXT, "
			+ COLUMN_NAME_TYPE + " TEXT, "
			+ COLUMN_NAME_TITLE + " TEXT,"
			+ COLUMN_NAME_ENDING_STATUS + " INTEGER,"
			+ COLUMN_NAME_PRE_BLOCK_ID + " TEXT, "
			+ COLUMN_NAME_NEXT_BLOCK_ID + " TEXT )";
	}

}
