/*
 * Maps one row of the ormlite table anthology_record: the chosen episode position, playback
 * position and clarity for one aid.
 */
package com.tv.wellavex.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "anthology_record")
public class AnthologyRecord {
	@DatabaseField(generatedId = true)
	public int id;
	/** anthologyPos:选集的位置*/
	@DatabaseField(columnName = "anthology_pos", dataType = DataType.INTEGER)
	public int anthologyPos;
	/**
	 * Unique, so the table holds at most one row per aid, and inserting a second row with an
	 * existing aid is rejected.
	 */
	@DatabaseField(columnName = "aid", unique = true, dataType = DataType.STRING)
	public String aid;
	@DatabaseField(columnName = "play_pos", dataType = DataType.INTEGER)
	public int playPos;
	@DatabaseField(columnName = "clarity", dataType = DataType.STRING)
	public String clarity;

	@Override
	public String toString() {
		return "AnthologyRecord{" +
				"id=" + id +
				", anthologyPos=" + anthologyPos +
				", aid='" + aid + '\'' +
				", playPos=" + playPos +
				", clarity='" + clarity + '\'' +
				'}';
	}
}
